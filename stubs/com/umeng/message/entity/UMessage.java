// Stand-in for Umeng push (com.umeng.message.entity): a push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String custom;
    public String display_type;
    public String ticker;
    public String title;
    public String text;
    public String url;
    public int builder_id;
    public Map<String, String> extra;
}
