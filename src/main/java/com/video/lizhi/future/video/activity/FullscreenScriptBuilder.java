/*
 * Builds "javascript:" URL strings to run in a web page. One script looks up a full-screen button
 * CSS class chosen from substrings of the page URL. It adds a touchend listener to the first
 * element with that class and hides the first 'lbzDaoliu' element. The other script sends a
 * synthetic touchend to the first 'hv_ico_screen' element.
 */
package com.video.lizhi.future.video.activity;

import com.nextjoy.library.log.AppLogger;

public class FullscreenScriptBuilder {

    public String buildFullscreenScript(String url) {
        String fClasName = getFullscreenButtonClass(url);
        AppLogger.d("拿到方法注入" + fClasName);
        // When no substring matches, the class is null and is still logged, and the bare
        // "javascript:" prefix is returned as an empty script.
        if (fClasName != null) {
            String jsEle = "var eles = document.getElementsByClassName('" +
                    fClasName + "'); var ele = eles[0];ele.addEventListener('touchend',function(){console.log();});";
            String getFullscreenESript = "javascript:" +
                    jsEle + "var eles1 = document.getElementsByClassName('lbzDaoliu');eles1[0]" +
                    ".setAttribute('style','display:none;');var eles2=console.isLogde();";
            return getFullscreenESript;
        }
        return "javascript:";

    }

    public String getFullscreenButtonClass(String url) {
        // Checks run in order and the first match wins, so a URL containing both "youku" and "qq"
        // yields "x-zoomin"; a null url throws NullPointerException.
        if (url.contains("letv") || url.contains(".le.")) {
            return "hv_ico_screen";
        } else if (url.contains("youku")) {
            return "x-zoomin";
        } else if (url.contains("bilibili")) {
            return "icon-widescreen";
        } else if (url.contains("qq")) {
            return "tvp_fullscreen_button";
        }
        return null;
    }


    /**
     * The url argument is not read, so the script always targets 'hv_ico_screen'; the event is
     * created as bubbling and cancelable, and any error is shown with alert.
     */
    public String buildDispatchTouchScript(String url) {
        return "javascript:" +
                "  function dispatch(el, type){"
                + "        try{"
                + "            var evt = document.createEvent('Event');"
                + "            evt.initEvent(type,true,true);"
                + "            el.dispatchEvent(evt);"
                + "        }catch(e){alert(e)};"
                + "    }"
                + " var eles1 = document.getElementsByClassName('hv_ico_screen');dispatch(eles1[0],'touchend');";
    }
}
