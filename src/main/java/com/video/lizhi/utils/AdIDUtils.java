/*
 * Holds ad-network app IDs and ad slot IDs as public static strings. Each network has unprefixed
 * active fields (for example KJ72_INIT, KJ72_KP_ID) plus per-variant source fields whose prefixes
 * (HK_, FQ_, FENGQING_, ZS_, AHJ_, SX_) tie them to one app package. setADID reads the running
 * package name and copies that variant's source fields into the active fields. Readers of the
 * active fields see a variant's values only after setADID has run; before that, or when no package
 * matches, the fields keep their current values.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.text.TextUtils;

public class AdIDUtils {

    /**
     * The unprefixed fields from here down to QUMENG_JL_ID are the active values that setADID
     * overwrites from a prefixed source field. None of them is final, so any code can also
     * reassign them between calls.
     */
    public static String SM_INIT = "";//闪万
    public static String HL_INIT = "";//互联合约
    public static String FX_INIT = "";//方寸
    public static String KJ72_INIT = "";//快接传播
    public static String KS_INIT = "";//快手sdk
    public static String HI_INIT = "";//hi聚佳渠道
    public static String APIC_INIT = "";//粤聚
    public static String QUMENG_INIT = "";//Qumeng硕兴
    public static String BAIDU_INIT = "";//百度聚星
    /**
     * The BAIDU_ and KS_ groups put the variant after the network name (BAIDU_HK_INIT,
     * KS_FQ_INIT), the reverse of the other groups; setADID copies them into BAIDU_INIT and
     * KS_INIT.
     */
    public static String BAIDU_HK_INIT = "YOUR_APP_ID";//百度聚星
    public static String BAIDU_FQ_INIT = "YOUR_APP_ID";//百度聚星
    public static String BAIDU_ZS_INIT = "YOUR_APP_ID";//百度聚星
    public static String BAIDU_AHJ_INIT = "";//百度聚星
    public static String BAIDU_SX_INIT = "";//百度聚星
    public static String KS_HK_INIT = "YOUR_APP_ID";//快手sdk
    public static String KS_FQ_INIT = "YOUR_APP_ID";//快手sdk
    public static String KS_ZS_INIT = "YOUR_APP_ID";//快手sdk
    public static String KS_AHJ_INIT = "YOUR_APP_ID";//快手sdk
    /**
     * The last package branch of setADID copies this field, not a KS_-prefixed one, into KS_INIT.
     */
    public static String SX_AHJ_INIT = "YOUR_APP_ID";//快手sdk
    public static String HK_HL_INIT = "YOUR_APP_ID";//互惠联盟
    public static String ZS_HL_INIT = "YOUR_APP_ID";//互惠联盟
    public static String FQ_HL_INIT = "YOUR_APP_ID";//互惠联盟
    public static String SX_HL_INIT = "YOUR_APP_ID";//互惠联盟
    public static String HK_SM_INIT = "YOUR_APP_ID";//闪万
    public static String FQ_SM_INIT = "YOUR_APP_ID";//闪万
    public static String HK_FX_INIT = "YOUR_APP_ID";//方寸
    public static String FQ_FX_INIT = "YOUR_APP_ID";//方寸
    public static String HK_KJ72_INIT = "YOUR_APP_ID";//快接传播
    public static String FQ_KJ72_INIT = "YOUR_APP_ID";//快接传播
    public static String HK_HI_INIT = "YOUR_APP_ID";//hi聚佳渠道
    public static String FQ_HI_INIT = "YOUR_APP_ID";//hi聚佳渠道
    public static String SX_HI_INIT = "YOUR_APP_ID";//hi聚佳渠道
    public static String ZS_HI_INIT = "YOUR_APP_ID";//hi聚佳渠道
    public static String AHJ_HI_INIT = "YOUR_APP_ID";//hi聚佳渠道
    public static String HK_QUMENG_INIT = "";//Qumeng硕兴
    public static String FQ_QUMENG_INIT = "";//Qumeng硕兴
    public static String ZS_QUMENG_INIT = "";//Qumeng硕兴
    public static String AHJ_QUMENG_INIT = "";//Qumeng硕兴
    public static String SX_QUMENG_INIT = "";//Qumeng硕兴
    public static String ZS_KJ72_INIT = "YOUR_APP_ID";//快接传播初始化
    public static String AHJ_KJ72_INIT = "YOUR_APP_ID";//快接传播初始化
    public static String SX_KJ72_INIT = "";//快接传播初始化
    public static String AHJ_HL_INIT = "YOUR_APP_ID";//互联合约初始化
    /**
     * The XINWU_ group has slot IDs but no init field in this class; setADID copies the HK_, FQ_
     * and ZS_ triples into XINWU_KP_ID, XINWU_QT_ID and XINWU_JL_ID.
     */
    public static String HK_XINWU_KP_ID = "YOUR_SPLASH_SLOT_ID";//新悟开屏
    public static String HK_XINWU_QT_ID = "YOUR_FLOAT_SLOT_ID";//新悟悬浮
    public static String HK_XINWU_JL_ID = "YOUR_REWARD_SLOT_ID";//新悟激励
    public static String FQ_XINWU_KP_ID = "YOUR_SPLASH_SLOT_ID";//新悟开屏
    public static String FQ_XINWU_QT_ID = "YOUR_FLOAT_SLOT_ID";//新悟悬浮
    public static String FQ_XINWU_JL_ID = "YOUR_REWARD_SLOT_ID";//新悟激励
    public static String ZS_XINWU_KP_ID = "YOUR_SPLASH_SLOT_ID";//新悟开屏
    public static String ZS_XINWU_QT_ID = "YOUR_FLOAT_SLOT_ID";//新悟悬浮
    public static String ZS_XINWU_JL_ID = "YOUR_REWARD_SLOT_ID";//新悟激励
    /**
     * Active slot IDs, one per network and slot kind; the KP, QT, JL or CP suffix matches the slot
     * kind in each field's comment. Each branch of setADID fills only some of them, so which of
     * these hold variant values depends on the package.
     */
    public static String HL_KP_ID = "";//互惠联盟开屏
    public static String HL_QT_ID = "";//互惠联盟浮窗
    public static String HL_CP_ID = "";//互惠联盟插屏
    public static String SM_KP_ID = "";//闪万开屏
    public static String SM_QT_ID = "";//闪万悬浮
    public static String SM_JL_ID = "";//闪万激励
    public static String FX_KP_ID = "";//方寸开屏
    public static String FX_QT_ID = "";//方寸悬浮
    public static String FX_JL_ID = "";//方寸激励
    public static String KJ72_KP_ID = "";//快接传播开屏
    public static String KJ72_QT_ID = "";//快接传播悬浮
    public static String KJ72_JL_ID = "";//快接传播激励
    public static String XINWU_KP_ID = "";//新悟传播开屏
    public static String XINWU_QT_ID = "";//新悟传播悬浮
    public static String XINWU_JL_ID = "";//新悟传播激励
    public static String HI_KP_ID = "";//hi开屏
    public static String HI_QT_ID = "";//hi悬浮浮窗
    public static String HI_JL_ID = "";//hi激励
    public static String APIC_KP_ID = "";//粤聚开屏
    public static String APIC_QT_ID = "";//粤聚悬浮
    public static String APIC_JL_ID = "";//粤聚激励
    public static String QUMENG_KP_ID = "";//Qumeng硕兴开屏
    public static String QUMENG_QT_ID = "";//Qumeng硕兴浮窗
    public static String QUMENG_JL_ID = "";//Qumeng硕兴激励

    /**
     * Only the third branch of setADID reads the FENGQING_ group, and that branch sets nothing but
     * the HL and KJ72 active fields.
     */
    public static String FENGQING_HL_INIT = "YOUR_APP_ID";//互联合约初始化
    public static String FENGQING_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互联合约开屏
    public static String FENGQING_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互联合约浮窗
    public static String FENGQING_KJ72_INIT = "YOUR_APP_ID";//快接传播初始化
    public static String FENGQING_KJ72_KP_ID = "YOUR_SPLASH_SLOT_ID";//快接传播开屏
    public static String FENGQING_KJ72_QT_ID = "YOUR_FLOAT_SLOT_ID";//快接传播悬浮
    public static String FENGQING_KJ72_JL_ID = "YOUR_REWARD_SLOT_ID";//快接传播激励

    /**
     * The last branch of setADID copies these three into HL_KP_ID, HL_QT_ID and HL_CP_ID.
     */
    public static String SX_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互惠联盟开屏广告位
    public static String SX_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互惠联盟悬浮广告位
    public static String SX_HL_CP_ID = "YOUR_INTERSTITIAL_SLOT_ID";//互惠联盟插屏广告位

    /**
     * The last branch of setADID copies these into HI_KP_ID, HI_QT_ID and HI_JL_ID.
     */
    public static String SX_HI_KP_ID = "YOUR_SPLASH_SLOT_ID";//hi开屏
    public static String SX_HI_QT_ID = "YOUR_FLOAT_SLOT_ID";//hi悬浮浮窗
    public static String SX_HI_JL_ID = "YOUR_REWARD_SLOT_ID";//hi激励
    public static String SX_KJ72_KP_ID = "";//快接传播开屏
    public static String SX_KJ72_QT_ID = "";//快接传播悬浮
    public static String SX_KJ72_JL_ID = "";//快接传播激励
    public static String SX_QUMENG_KP_ID = "";//Qumeng硕兴开屏
    public static String SX_QUMENG_QT_ID = "";//Qumeng硕兴浮窗
    public static String SX_QUMENG_JL_ID = "";//Qumeng硕兴激励

    /**
     * The fourth branch of setADID copies these ZS_ slot IDs, along with the ZS_XINWU_ triple.
     * That branch sets no HL_CP_ID, so HL_CP_ID keeps its earlier value there.
     */
    public static String ZS_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互惠联盟开屏广告位
    public static String ZS_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互惠联盟悬浮广告位
    public static String ZS_HI_KP_ID = "YOUR_SPLASH_SLOT_ID";//hi开屏
    public static String ZS_HI_QT_ID = "YOUR_FLOAT_SLOT_ID";//hi悬浮浮窗
    public static String ZS_HI_JL_ID = "YOUR_REWARD_SLOT_ID";//hi激励
    public static String ZS_KJ72_KP_ID = "YOUR_SPLASH_SLOT_ID";//快接传播开屏
    public static String ZS_KJ72_QT_ID = "YOUR_FLOAT_SLOT_ID";//快接传播悬浮
    public static String ZS_KJ72_JL_ID = "YOUR_REWARD_SLOT_ID";//快接传播激励
    public static String ZS_QUMENG_KP_ID = "YOUR_SPLASH_SLOT_ID";//Qumeng硕兴开屏
    public static String ZS_QUMENG_QT_ID = "YOUR_FLOAT_SLOT_ID";//Qumeng硕兴浮窗
    public static String ZS_QUMENG_JL_ID = "YOUR_REWARD_SLOT_ID";//Qumeng硕兴激励

    /**
     * The fifth branch of setADID copies the AHJ_ groups from here on. AHJ_HL_CP_ID below makes it
     * one of only two branches that set HL_CP_ID.
     */
    public static String AHJ_KJ72_KP_ID = "YOUR_SPLASH_SLOT_ID";//快接传播开屏
    public static String AHJ_KJ72_QT_ID = "YOUR_FLOAT_SLOT_ID";//快接传播悬浮
    public static String AHJ_KJ72_JL_ID = "YOUR_REWARD_SLOT_ID";//快接传播激励

    public static String AHJ_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互联合约开屏
    public static String AHJ_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互联合约浮窗
    public static String AHJ_HL_CP_ID = "YOUR_INTERSTITIAL_SLOT_ID";//互联合约插屏

    public static String AHJ_HI_KP_ID = "YOUR_SPLASH_SLOT_ID";//hi开屏
    public static String AHJ_HI_QT_ID = "YOUR_FLOAT_SLOT_ID";//hi悬浮浮窗
    public static String AHJ_HI_JL_ID = "YOUR_REWARD_SLOT_ID";//hi激励

    public static String AHJ_QUMENG_KP_ID = "YOUR_SPLASH_SLOT_ID";//Qumeng硕兴开屏
    public static String AHJ_QUMENG_QT_ID = "YOUR_FLOAT_SLOT_ID";//Qumeng硕兴浮窗
    public static String AHJ_QUMENG_JL_ID = "YOUR_REWARD_SLOT_ID";//Qumeng硕兴激励

    /**
     * The first branch of setADID copies the HK_ slot IDs, together with the HK_ groups further
     * down.
     */
    public static String HK_HI_KP_ID = "YOUR_SPLASH_SLOT_ID";//hi开屏
    public static String HK_HI_QT_ID = "YOUR_FLOAT_SLOT_ID";//hi悬浮浮窗
    public static String HK_HI_JL_ID = "YOUR_REWARD_SLOT_ID";//hi激励

    /**
     * The second branch of setADID copies the FQ_ slot IDs.
     */
    public static String FQ_HI_KP_ID = "YOUR_SPLASH_SLOT_ID";//hi开屏
    public static String FQ_HI_QT_ID = "YOUR_FLOAT_SLOT_ID";//hi悬浮浮窗
    public static String FQ_HI_JL_ID = "YOUR_REWARD_SLOT_ID";//hi激励

    public static String HK_QUMENG_KP_ID = "YOUR_SPLASH_SLOT_ID";//Qumeng硕兴开屏
    public static String HK_QUMENG_QT_ID = "YOUR_FLOAT_SLOT_ID";//Qumeng硕兴浮窗
    public static String HK_QUMENG_JL_ID = "YOUR_REWARD_SLOT_ID";//Qumeng硕兴激励

    public static String FQ_QUMENG_KP_ID = "YOUR_SPLASH_SLOT_ID";//Qumeng硕兴开屏
    public static String FQ_QUMENG_QT_ID = "YOUR_FLOAT_SLOT_ID";//Qumeng硕兴浮窗
    public static String FQ_QUMENG_JL_ID = "YOUR_REWARD_SLOT_ID";//Qumeng硕兴激励

    public static String HK_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互惠联盟开屏广告位
    public static String FQ_HL_KP_ID = "YOUR_SPLASH_SLOT_ID";//互惠联盟开屏广告位
    public static String HK_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互惠联盟悬浮广告位
    public static String FQ_HL_QT_ID = "YOUR_FLOAT_SLOT_ID";//互惠联盟悬浮广告位
    public static String HK_SM_KP_ID = "YOUR_SPLASH_SLOT_ID";//闪万开屏
    public static String FQ_SM_KP_ID = "YOUR_SPLASH_SLOT_ID";//闪万开屏
    public static String HK_SM_QT_ID = "YOUR_FLOAT_SLOT_ID";//闪万悬浮
    public static String HK_SM_JL_ID = "YOUR_REWARD_SLOT_ID";//闪万激励
    public static String HK_FX_KP_ID = "YOUR_SPLASH_SLOT_ID";//方寸开屏
    public static String FQ_FX_KP_ID = "YOUR_SPLASH_SLOT_ID";//方寸开屏
    public static String HK_FX_QT_ID = "YOUR_FLOAT_SLOT_ID";//方寸悬浮
    public static String HK_FX_JL_ID = "YOUR_REWARD_SLOT_ID";//方寸激励
    public static String FQ_FX_QT_ID = "YOUR_FLOAT_SLOT_ID";//方寸悬浮
    public static String FQ_FX_JL_ID = "YOUR_REWARD_SLOT_ID";//方寸激励

    public static String HK_KJ72_KP_ID = "YOUR_SPLASH_SLOT_ID";//快接传播开屏
    public static String HK_KJ72_QT_ID = "YOUR_FLOAT_SLOT_ID";//快接传播悬浮
    public static String HK_KJ72_JL_ID = "YOUR_REWARD_SLOT_ID";//快接传播激励

    public static String FQ_KJ72_KP_ID = "YOUR_SPLASH_SLOT_ID";//快接传播开屏
    public static String FQ_KJ72_QT_ID = "YOUR_FLOAT_SLOT_ID";//快接传播悬浮
    public static String FQ_KJ72_JL_ID = "YOUR_REWARD_SLOT_ID";//快接传播激励
    /**
     * The second branch of setADID copies the FQ_APIC_ fields, including FQ_APIC_INIT, into
     * APIC_INIT and the APIC_ slot IDs.
     */
    public static String FQ_APIC_KP_ID = "YOUR_SPLASH_SLOT_ID";//粤聚开屏
    public static String FQ_APIC_QT_ID = "";//粤聚悬浮
    public static String FQ_APIC_JL_ID = "";//粤聚激励
    public static String FQ_APIC_INIT = "YOUR_APP_ID";//粤聚初始化

    /**
     * The first branch of setADID copies the HK_APIC_ fields into APIC_INIT and the APIC_ slot
     * IDs.
     */
    public static String HK_APIC_INIT = "";//粤聚初始化
    public static String HK_APIC_KP_ID = "";//粤聚开屏
    public static String HK_APIC_QT_ID = "";//粤聚悬浮
    public static String HK_APIC_JL_ID = "";//粤聚激励

    /**
     * Compares context.getPackageName() against six package names in order and copies the matching
     * variant's source fields into the active fields; the first match wins and later branches are
     * skipped. It only assigns, so fields a branch does not name keep their current value, and a
     * second call with another package would leave a mix of both variants. A package matching no
     * branch changes nothing, and a null context throws NullPointerException at the first
     * comparison. Run it before reading any active field.
     */
    public static void setADID(Context context) {
        if (TextUtils.equals(context.getPackageName(), "com.video.lizhi")) {
            // Example: for this package, KJ72_KP_ID receives the value of HK_KJ72_KP_ID. This
            // branch sets no HL_CP_ID, so on a first call that field keeps its initializer.
            HL_INIT = HK_HL_INIT;
            SM_INIT = HK_SM_INIT;
            FX_INIT = HK_FX_INIT;
            KJ72_INIT = HK_KJ72_INIT;
            KS_INIT = KS_HK_INIT;
            HI_INIT = HK_HI_INIT;
            APIC_INIT = HK_APIC_INIT;
            QUMENG_INIT = HK_QUMENG_INIT;
            BAIDU_INIT = BAIDU_HK_INIT;
            HL_KP_ID = HK_HL_KP_ID;
            HL_QT_ID = HK_HL_QT_ID;
            FX_KP_ID = HK_FX_KP_ID;
            FX_QT_ID = HK_FX_QT_ID;
            FX_JL_ID = HK_FX_JL_ID;
            SM_KP_ID = HK_SM_KP_ID;
            SM_QT_ID = HK_SM_QT_ID;
            SM_JL_ID = HK_SM_JL_ID;
            KJ72_KP_ID = HK_KJ72_KP_ID;
            KJ72_QT_ID = HK_KJ72_QT_ID;
            KJ72_JL_ID = HK_KJ72_JL_ID;
            XINWU_KP_ID = HK_XINWU_KP_ID;
            XINWU_QT_ID = HK_XINWU_QT_ID;
            XINWU_JL_ID = HK_XINWU_JL_ID;
            HI_KP_ID = HK_HI_KP_ID;
            HI_QT_ID = HK_HI_QT_ID;
            HI_JL_ID = HK_HI_JL_ID;
            APIC_KP_ID = HK_APIC_KP_ID;
            APIC_JL_ID = HK_APIC_JL_ID;
            APIC_QT_ID = HK_APIC_QT_ID;
            QUMENG_KP_ID = HK_QUMENG_KP_ID;
            QUMENG_QT_ID = HK_QUMENG_QT_ID;
            QUMENG_JL_ID = HK_QUMENG_JL_ID;
        } else if (TextUtils.equals(context.getPackageName(), "com.fanqie.lizhi")) {
            // The FQ_ branch mirrors the first branch, except that of the SM_ slots it assigns
            // only SM_KP_ID. SM_QT_ID and SM_JL_ID keep whatever values they held before the call.
            HL_INIT = FQ_HL_INIT;
            SM_INIT = FQ_SM_INIT;
            FX_INIT = FQ_FX_INIT;
            KJ72_INIT = FQ_KJ72_INIT;
            KS_INIT = KS_FQ_INIT;
            HI_INIT = FQ_HI_INIT;
            APIC_INIT = FQ_APIC_INIT;
            QUMENG_INIT = FQ_QUMENG_INIT;
            BAIDU_INIT = BAIDU_FQ_INIT;
            HL_KP_ID = FQ_HL_KP_ID;
            HL_QT_ID = FQ_HL_QT_ID;
            FX_KP_ID = FQ_FX_KP_ID;
            FX_QT_ID = FQ_FX_QT_ID;
            FX_JL_ID = FQ_FX_JL_ID;
            SM_KP_ID = FQ_SM_KP_ID;
            KJ72_KP_ID = FQ_KJ72_KP_ID;
            KJ72_QT_ID = FQ_KJ72_QT_ID;
            KJ72_JL_ID = FQ_KJ72_JL_ID;
            XINWU_KP_ID = FQ_XINWU_KP_ID;
            XINWU_QT_ID = FQ_XINWU_QT_ID;
            XINWU_JL_ID = FQ_XINWU_JL_ID;
            HI_KP_ID = FQ_HI_KP_ID;
            HI_QT_ID = FQ_HI_QT_ID;
            HI_JL_ID = FQ_HI_JL_ID;
            APIC_KP_ID = FQ_APIC_KP_ID;
            APIC_JL_ID = FQ_APIC_JL_ID;
            APIC_QT_ID = FQ_APIC_QT_ID;
            QUMENG_KP_ID = FQ_QUMENG_KP_ID;
            QUMENG_QT_ID = FQ_QUMENG_QT_ID;
            QUMENG_JL_ID = FQ_QUMENG_JL_ID;
        } else if (TextUtils.equals(context.getPackageName(), "com.fengqing.tv")) {
            // This branch sets only HL_INIT, KJ72_INIT and their slot IDs. Every other active
            // field, such as HI_INIT or XINWU_KP_ID, keeps its prior value.
            HL_INIT = FENGQING_HL_INIT;
            KJ72_INIT = FENGQING_KJ72_INIT;
            HL_KP_ID = FENGQING_HL_KP_ID;
            HL_QT_ID = FENGQING_HL_QT_ID;
            KJ72_KP_ID = FENGQING_KJ72_KP_ID;
            KJ72_QT_ID = FENGQING_KJ72_QT_ID;
            KJ72_JL_ID = FENGQING_KJ72_JL_ID;
        } else if (TextUtils.equals(context.getPackageName(), "com.video.zs")) {
            // The ZS_ branch copies no SM_, FX_ or APIC_ values, so those active fields stay as
            // they were.
            HL_INIT = ZS_HL_INIT;
            KJ72_INIT = ZS_KJ72_INIT;
            HI_INIT = ZS_HI_INIT;
            KS_INIT = KS_ZS_INIT;
            QUMENG_INIT = ZS_QUMENG_INIT;
            BAIDU_INIT = BAIDU_ZS_INIT;
            KJ72_KP_ID = ZS_KJ72_KP_ID;
            KJ72_QT_ID = ZS_KJ72_QT_ID;
            KJ72_JL_ID = ZS_KJ72_JL_ID;
            HL_KP_ID = ZS_HL_KP_ID;
            HL_QT_ID = ZS_HL_QT_ID;
            XINWU_KP_ID = ZS_XINWU_KP_ID;
            XINWU_QT_ID = ZS_XINWU_QT_ID;
            XINWU_JL_ID = ZS_XINWU_JL_ID;
            HI_KP_ID = ZS_HI_KP_ID;
            HI_QT_ID = ZS_HI_QT_ID;
            HI_JL_ID = ZS_HI_JL_ID;
            QUMENG_KP_ID = ZS_QUMENG_KP_ID;
            QUMENG_QT_ID = ZS_QUMENG_QT_ID;
            QUMENG_JL_ID = ZS_QUMENG_JL_ID;
        } else if (TextUtils.equals(context.getPackageName(), "com.video.hj")) {
            // The AHJ_ branch is the first in order to set HL_CP_ID; it copies no XINWU_, SM_, FX_
            // or APIC_ values.
            HL_INIT = AHJ_HL_INIT;
            HI_INIT = AHJ_HI_INIT;
            KS_INIT = KS_AHJ_INIT;
            QUMENG_INIT = AHJ_QUMENG_INIT;
            BAIDU_INIT = BAIDU_AHJ_INIT;
            KJ72_INIT = AHJ_KJ72_INIT;
            KJ72_KP_ID = AHJ_KJ72_KP_ID;
            KJ72_QT_ID = AHJ_KJ72_QT_ID;
            KJ72_JL_ID = AHJ_KJ72_JL_ID;
            HL_KP_ID = AHJ_HL_KP_ID;
            HL_QT_ID = AHJ_HL_QT_ID;
            HL_CP_ID = AHJ_HL_CP_ID;
            HI_KP_ID = AHJ_HI_KP_ID;
            HI_QT_ID = AHJ_HI_QT_ID;
            HI_JL_ID = AHJ_HI_JL_ID;
            QUMENG_KP_ID = AHJ_QUMENG_KP_ID;
            QUMENG_QT_ID = AHJ_QUMENG_QT_ID;
            QUMENG_JL_ID = AHJ_QUMENG_JL_ID;
        } else if (TextUtils.equals(context.getPackageName(), "cn.yyds.yuanxian")) {
            // The SX_ branch takes KS_INIT from SX_AHJ_INIT and sets QUMENG_INIT but no QUMENG_
            // slot IDs; it assigns nothing for KJ72.
            HL_INIT = SX_HL_INIT;
            HI_INIT = SX_HI_INIT;
            KS_INIT = SX_AHJ_INIT;
            QUMENG_INIT = SX_QUMENG_INIT;
            BAIDU_INIT = BAIDU_SX_INIT;
            HL_KP_ID = SX_HL_KP_ID;
            HL_QT_ID = SX_HL_QT_ID;
            HL_CP_ID = SX_HL_CP_ID;
            HI_KP_ID = SX_HI_KP_ID;
            HI_QT_ID = SX_HI_QT_ID;
            HI_JL_ID = SX_HI_JL_ID;
        }
    }
}
