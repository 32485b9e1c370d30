/*
 * Collects shared string keys and int codes as public static final constants, with no methods and
 * no state beyond the values themselves. Each int is named after its own value plus a letter, so
 * the name says which number it is but not what it is for. Several constants share one value, so
 * equality checks cannot tell those constants apart. All are compile-time constants that Java
 * copies into each referencing class, so a changed value reaches callers only when they are
 * recompiled.
 */
package com.video.lizhi.common;

public class AppConstants {
    public static final String NG_WS_TIME = "ng_wstime";
    /**
     * CODE_1_B is one of several constants whose value is 1; others include CODE_1_L, CODE_1_D and
     * CODE_1_J. Two of them cannot both be case labels in one switch, because Java rejects
     * duplicate case values.
     */
    public static final int CODE_1_B = 1;
    public static final int CODE_104 = 104;
    /**
     * json数据中返回码字段key值
     */
    public static final String RESULT_CODE = "result_code";
    /**
     * 保存从NG后台获取到的Tocken
     */
    public static final String NG_API_TOKEN = "ng_api_token";
    /**
     * 保存从NG后台获取到的Tocken对应的id
     */
    public static final String NG_API_TOKEN_ID = "ng_api_token_id";
    /**
     * 30 * 1000 is evaluated as int and then widened to long, giving 30000. A product too large
     * for int would overflow before the widening happens, so a larger value needs a long operand
     * such as 30L * 1000.
     */
    public static final long TIMEOUT_MS = 30 * 1000;
    public static final String COPYRIGHT_NOTICE = "copyright_notice";
    /**
     * 是否有新消息
     */
    public static final String IS_NOTIFY = "is_notify";
    public static final String VIDEO_OBJECT = "video_object";
    public static final String COMMUNITY_OBJECT = "community_obj";
    public static final String COMMENT_OBJECT = "comment_object";
    public static final String LIVE_OBJECT = "live_object";
    public static final String CATEGORY_OBJECT = "category_object";
    /**
     * 是否没有通知窗口
     */
    public static final String NO_DISTURB = "no_distur";
    /**
     * CODE_100_X and CODE_100_Y are both 100, so any comparison against either treats them as the
     * same value.
     */
    public static final int CODE_100_X = 100;
    public static final int CODE_100_Y = 100;
    public static final String MAIN_MESSENGER = "main_messeger";
    /**
     * Casting both operands to double keeps the division in floating point; with int operands, 2 /
     * 3 would be 0. The result is about 0.6667, and the ratio on the next declaration is exactly 4
     * / 10 = 0.4.
     */
    public static final double RATIO_TWO_THIRDS = (double) 2 / (double) 3;
    public static final double RATIO_FORTY = (double) 4 / (double) 10;
    /**
     * TITLE_LABEL and TITLE_KEY further down hold the same string, title. Either one reaches a
     * value stored under the other, so they cannot distinguish two entries.
     */
    public static final String TITLE_LABEL = "title";
    public static final String HOME_RETURN_AD = "hom_retrun_ad";
    public static final String AD_GDT_SWITCH = "ad_gdt_switch";
    public static final String AD_CSJ_SWITCH = "ad_csj_switch";
    public static final String HTTP_CACHE = "http_cache";
    public static final String TITLE_KEY = "title";
    public static final String TAGS_KEY = "tags";
    public static final String BADGE = "badge";
    public static final String FROM_NINEXIU = "from_ninexiu";
    /**
     * 是否选择弹出框提醒
     */
    public static final String WHETHER_PROMPT = "WHETHER_PROMPT";
    public static final String MY_AD = "my_ad";
    /**
     * IS_TRACE_UP_FLAG and IS_TRACE_UP further down share the value isTraceup. Wherever they are
     * used as keys, they address the same entry.
     */
    public static final String IS_TRACE_UP_FLAG = "isTraceup";
    public static final String THIRD_PLATFORM = "third_platform";
    /**
     * Because http is also the start of https, a startsWith test against this value accepts both
     * schemes.
     */
    public static final String HTTP_PREFIX = "http";
    public static final String SYSTEM_STYLE = "system_style";
    public static final int CODE_1_L = 1;
    public static final String LEVEL = "level";
    public static final String CHANNEL_ID = "CHID";
    public static final String IMAGE_KEY = "image";
    public static final String USER_OBJECT = "user_obj";
    public static final String MANAGER = "manager";
    public static final String ANCHOR = "anchor";
    /**
     * These rank strings carry no ordering in Java. Any ranking among them has to come from code
     * that interprets them, not from their declaration order.
     */
    public static final String RANK_EMPEROR = "emperor";
    public static final String RANK_KING = "king";
    public static final String RANK_DUKE = "duke";
    public static final String RANK_MARQUIS = "marquis";
    public static final String RANK_EARL = "earl";
    public static final String RANK_BARON = "baron";
    public static final String RANK_VISCOUNT = "viscount";
    public static final String NOBLE = "noble";
    public static final String MAIN_MESSENGER_DIE = "main_messeger_die";
    public static final String OPERATOR_REMIND = "OPERATOR_RAMIND";//运营信息
    public static final String OPERATOR_DOWNLOAD = "OPERATOR_DOWLOAD";//运营下载
    public static final String MAIN_TURN_TABLE = "main_turn_table";//主界面转盘
    public static final String APP_LOCK = "applock";
    public static final String PARTY_LAYER = "party_layer";//派对推送
    /**
     * Unlike the short keys around it, this value is a full dotted, package-style string. Anything
     * that matches against it has to use it exactly.
     */
    public static final String SCREEN_LIVE_ACTION = "com.nextjoy.gamefy.SCREEN_LIVE_ACTION";
    public static final int CODE_1_D = 1;
    public static final int CODE_2_E = 2;
    public static final String JUMP_H5 = "jump_h5";
    public static final int CODE_2_M = 2;
    public static final int CODE_1_Q = 1;
    public static final int CODE_6_P = 6;
    public static final int CODE_2_P = 2;
    public static final int CODE_1_U = 1;
    public static final int CODE_2_K = 2;
    public static final int CODE_3_L = 3;
    public static final String AD_DETAIL_COUNT = "ad_detail_count";
    public static final String PUBLIC_ENTRY = "public_entry";
    public static final String PUBLIC_BOX_LIST = "public_boxlist";//公屏推送
    public static final String VIDEO_COMPETITION = "VIDEO_COMPETITION";
    public static final String VIDEO_DETAIL = "VIDEO_DETAIL";// 视频
    public static final String VIDEO_LIVE_FY = "VIDEO_LIVE_FY";
    public static final String VIDEO_SMALL = "VIDEO_SMALL";//视频小窗模式
    public static final String MSG_TYPE = "msgType";
    public static final String NEWS_ID = "newsid";
    public static final String WEB_URL = "web_url";
    public static final String VIDEO_TYPE = "video_type";
    public static final String DO_MAIN_HOST = "do_main_host";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_NEWS = "share_news";
    public static final String SHARE_VIDEO = "share_video";
    public static final String TYPE_KEY = "type";
    public static final String LINK_URL = "linkUrl";
    public static final String SPECIAL_ID = "specialId";
    public static final String NEW_ID = "newId";
    /**
     * 图片分享id
     */
    public static final String SHARE_TID = "share_tid";
    /**
     * 动态分享
     */
    public static final String SHARE_DYNAMIC = "share_dynamic";
    public static final int CODE_13002 = 13002;
    public static final int CODE_13003 = 13003;
    public static final int CODE_13004 = 13004;
    public static final String COLUMN_ID = "columnId";
    public static final String TYPE_ID = "typeId";
    public static final String ROOM_ID = "roomid";
    public static final String USER_ID = "uid";
    public static final String PHONE_NUM = "phone_num";
    public static final String PHONE_SMS_CODE = "phone_smscode";
    /**
     * 切换视频
     */
    public static final String VIDEO_SWITCH = "video_switch";
    public static final String VIDEO_SEEK_LIST = "video_seeklist";
    /**
     * 视频加载清晰度
     */
    public static final String VIDEO_DEF = "VideoDef";
    public static final String IS_TRACE_UP = "isTraceup";
    public static final String VIDEO_OBJECTION_HELP = "VIDEO_OBJECTION_HELP";
    public static final String VIDEO_OBJECTION_LIST = "video_objection_list";
    public static final String IMAGE_PICK_PATH = "image_pick_path";
    public static final String BIZ_TYPE = "biz_type";
    public static final String IS_FROM_PUSH = "isFromPush";

    /**
     * 检索重定向键值
     */
    public static final String KEYWORD = "keyword";

    public static final String TRANSLATE_JSON = "translate_json";
    public static final String FONT = "font";
    /**
     * These three values are plain strings with no type link to the FONT key. Checking that a
     * stored font setting is one of them takes explicit string comparisons.
     */
    public static final String FONT_BIG = "big";
    public static final String FONT_MIDDLE = "middle";
    public static final String FONT_SMALL = "small";
    public static final String RESOLUTION = "resolution";
    public static final String LIVE_URL = "live_url";
    public static final String WEB_IMAGE = "web_img";
    public static final String WEB_IS_AD = "web_is_ad";
    /**
     * 帧数
     */
    public static final String FRAME_RATE = "framerate";
    public static final String SEARCH_DATE_LIST = "search_date_list";
    public static final String BITRATE = "bitrate";
    /**
     * CODE_1_G through CODE_7_M run from 1 to 7 in declaration order. Each one repeats the value
     * of another code in this class, for example CODE_2_E, CODE_6_P and CODE_4_M.
     */
    public static final int CODE_1_G = 1;
    public static final int CODE_2_H = 2;
    public static final int CODE_3_I = 3;
    public static final int CODE_4_J = 4;
    public static final int CODE_5_K = 5;
    public static final int CODE_6_L = 6;
    public static final int CODE_7_M = 7;
    public static final String NINE_SHOW_LIST_TYPE = "nine_show_list_type";
    public static final String MSG_TYPE_KEY = "msg_type";
    public static final int CODE_1_K = 1;
    public static final String AUTO_PLAY_NEXT = "auto_play_next";
    public static final String AUTO_DEV = "auto_dev";
    public static final String AUTO_DEBUG = "auto_debug";
    public static final String AUTO_IS_TEST = "auto_istest";
    public static final String AD_INFO_COUNT = "ad_info_count";
    public static final String AD_LOAD_FEED_COUNT = "ad_load_feed_count";
    public static final String DANMU_BACKSTAGE = "danmu_houtai";
    public static final int CODE_1_T = 1;
    public static final String DANMU_TEXT_SIZE = "danmu_textsize";
    public static final String DANMU_POSITION = "danmu_weizhi";
    public static final String DANMU_AUTO = "danmu_auto";
    /**
     * CODE_60, and CODE_360 further down, are named only by their value. This class states neither
     * their unit nor their meaning.
     */
    public static final int CODE_60 = 60;
    public static final String DANMU_TEXT_OPACITY = "danmu_texttouming";
    public static final String DANMU_GESTURE = "danmu_shoushi";
    public static final String DANMU_SMALL_WINDOW = "danmu_small_window";
    public static final int CODE_1_N = 1;
    public static final int CODE_3_N = 3;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final String DOWNLOAD_VIDEO = "download_video";
    public static final String TEST_DOWNLOAD = "test_dowload";
    public static final String NG_LIST_URI = "ng_list_uri";
    public static final String BODY = "body";
    public static final String FROM_TYPE = "from_type";
    public static final String SHOW_AD_DOWN_DIALOG = "is_show_ad_down_dialog";
    public static final String NG_AD_VERSION = "ng_ad_version";
    public static final String WIFL_REMIND = "wifi_remind";
    public static final String MAKE_LIVE_KEY = "MAKE_LIVE";
    public static final String WIFL_IS_REMIND = "wifi_is_remind";
    public static final int CODE_4_M = 4;
    public static final int CODE_7_Q = 7;
    public static final int CODE_8_R = 8;
    public static final String AD_SELECT = "ad_select";
    public static final String USER_SCROLL_HIT = "user_srcoll_hit";
    public static final String USER_SCROLL_HIT_PAGE2 = "user_srcoll_hit_page2";
    public static final String NG_PLAY_PARAM_URI = "ng_play_param_uri";
    public static final int CODE_12004 = 12004;
    public static final int CODE_360 = 360;
    public static final String STAT_TAG = "C_TJ";
    public static final String SPLASH_IMAGE_RESULT = "splash_image_result";
    public static final String NG_APP_ID = "ng_app_id";
    public static final String NG_TOKEN_URI = "ng_token_uri";
    public static final String NG_BASE_URL = "ng_base_url";
    public static final String NG_HOST_LIST = "ng_host_list";
    public static final int CODE_1_J = 1;
    public static final String CAT_TYPE = "cat_type";
    public static final String NG_VERSION_CODE = "ng_version_code";
    public static final String ARTICLE_CLICKED = "article_clicked";
    public static final String AD_HOM = "AD_HOM";
    public static final String NG_PHONE_TYPE = "ng_phone_type";
    public static final String USER_PRIVACY = "user_privacy";
    public static final String TAB_USER_SETTING_KEY = "tab_user_seeting_key";
    public static final String TAB_USER_SETTING_STRING = "tab_user_seeting_string";
    public static final String TAB_USER_SETTING_BOOLEAN = "tab_user_seeting_boolen";
    public static final int CODE_2_V = 2;
    public static final int CODE_4_N = 4;
    public static final String AD_HOM_NUM = "AD_HOM_NUM";
    public static final int CODE_2_L = 2;
    public static final int CODE_3_M = 3;
    public static final int CODE_5_O = 5;
    /**
     * CODE_0_O, CODE_0_R and CODE_0_S are all 0, which is also the default of an unset int field.
     * A comparison against them cannot tell an explicitly set code from an uninitialized one.
     */
    public static final int CODE_0_O = 0;
    public static final int CODE_0_R = 0;
    public static final int CODE_0_S = 0;
    public static final String GAME_OBJECT = "game_obj";
    public static final String PUSH_EXTRA = "push_extra";
}
