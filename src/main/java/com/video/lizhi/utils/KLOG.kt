/*
 * Wraps each log message in a box-drawn frame that names the current thread and the calling class,
 * method, file and line, then sends it to Logcat under a shared tag. The level methods d, i, w and
 * e first gate on logLevel and AppConfig2.isDebug, then call getMethodNames, which builds a
 * template with a %s slot for the message. LoggerPrinter supplies the border strings and the stack
 * scan that finds the caller. The json method pretty-prints a JSON object or array inside the same
 * frame and writes it to standard output.
 */
package com.video.lizhi.utils

import android.util.Log
import com.video.lizhi.AppConfig2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object KLOG {

    /**
     * Shared by every level method, and replaced by either init overload, so a later init call
     * retags all following output.
     */
    private var TAG = "SAF_L"

    var logLevel = LogLevel.DEBUG

    @JvmStatic
    fun init(clazz: Class<*>) {
        TAG = clazz.simpleName
    }

    @JvmStatic
    fun init(tag: String) {
        TAG = tag
    }

    @JvmStatic
    fun d(msg: String) {
        // A message prints only when its level value is at most logLevel.value; with logLevel WARN
        // (1), e (0) and w (1) print while i (2) and d (3) do not. This no-argument isNotBlank is
        // the standard library check, so whitespace-only messages are dropped.
        if (LogLevel.DEBUG.value <= logLevel.value && AppConfig2.isDebug && msg.isNotBlank()) {
            Log.d(TAG, String.format(getMethodNames(), msg))
        }
    }

    @JvmStatic
    fun i(msg: String) {
        if (LogLevel.INFO.value <= logLevel.value && AppConfig2.isDebug && msg.isNotBlank()) {
            Log.i(TAG, String.format(getMethodNames(), msg))
        }
    }

    @JvmStatic
    fun w(msg: String) {
        if (LogLevel.WARN.value <= logLevel.value && AppConfig2.isDebug && msg.isNotBlank()) {
            Log.w(TAG, String.format(getMethodNames(), msg))
        }
    }

    @JvmStatic
    fun e(msg: String) {
        if (LogLevel.ERROR.value <= logLevel.value && AppConfig2.isDebug && msg.isNotBlank()) {
            Log.e(TAG, String.format(getMethodNames(), msg))
        }
    }

    @JvmStatic
    fun json(json: String) {
        var msg = json
        if (msg.isBlank()) {
            d("Empty/Null json content")
            return
        }
        try {
            // Strips spaces and control characters at both ends, so a leading newline does not
            // hide the opening brace or bracket.
            msg = msg.trim { it <= ' ' }
            if (msg.startsWith("{")) {
                val jsonObject = JSONObject(msg)
                val message = jsonObject.toString(LoggerPrinter.JSON_INDENT)
                // Only the first line gets the left border from the template, so each later line
                // of the pretty-printed JSON is given its own border prefix here. Unlike d, i, w
                // and e, this output is not gated by logLevel or AppConfig2.isDebug.
                println(String.format(getMethodNames(), message.replace("\n", "\n║ ")))
                return
            }
            if (msg.startsWith("[")) {
                val jsonArray = JSONArray(msg)
                val message = jsonArray.toString(LoggerPrinter.JSON_INDENT)
                println(String.format(getMethodNames(), message.replace("\n", "\n║ ")))
                return
            }
            e("Invalid Json")
        } catch (ex: JSONException) {
            e("Invalid Json")
        }

    }

    private fun getMethodNames(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // getStackOffset returns the index just before the first frame outside KLOG and
        // LoggerPrinter, so adding 1 selects the caller's frame. If no such frame is found, -1
        // plus 1 reads frame 0.
        val stackOffset = LoggerPrinter.getStackOffset(stackTrace) + 1
        val builder = StringBuilder()
        builder.append(LoggerPrinter.TOP_BORDER)
                .append("\r\n")
                .append("║ Thread: " + Thread.currentThread().name)
                .append("\r\n")
                .append(LoggerPrinter.MIDDLE_BORDER)
                .append("\r\n")
                .append("║ ")
                .append(stackTrace[stackOffset].className)
                .append(".")
                .append(stackTrace[stackOffset].methodName)
                .append("  (" + stackTrace[stackOffset].fileName)
                .append(":")
                .append(stackTrace[stackOffset].lineNumber)
                .append(")")
                .append("\r\n")
                .append(LoggerPrinter.MIDDLE_BORDER)
                .append("\r\n")
                .append("║ %s")
                .append("\r\n")
                .append(LoggerPrinter.BOTTOM_BORDER)
                .append("\r\n")
        return builder.toString()
    }



    /**
     * 打印类
     */
    object LoggerPrinter {

        /**
         * Starts scanning at MIN_STACK_OFFSET to skip the first frames. For example, if frame 3 is
         * KLOG.d and frame 4 is the caller's method, the loop stops at 4 and returns 3.
         */
        fun getStackOffset(trace: Array<StackTraceElement>): Int {
            var i = MIN_STACK_OFFSET
            val n = trace.size
            while (i < n) {
                val name = trace[i].className
                if (name != LoggerPrinter::class.java.name && name != KLOG::class.java.name) {
                    return i - 1
                }
                ++i
            }
            return -1
        }

        /**
         * 栈追踪深度
         */
        private val MIN_STACK_OFFSET = 3

        /**
         * 左上角点
         */
        private val TOP_LEFT_CORNER = '╔'


        /**
         * 左下角点
         */
        private val BOTTOM_LEFT_CORNER = '╚'

        /**
         * 中间角点
         */
        private val MIDDLE_CORNER = '╟'

        private const val HORIZONTAL_DOUBLE_LINE = '║'

        private val DOUBLE_DIVIDER = "════════════════════════════════════════════"
        private val SINGLE_DIVIDER = "────────────────────────────────────────────"

        /**
         * 上层的边界
         */
        val TOP_BORDER = TOP_LEFT_CORNER.toString() + DOUBLE_DIVIDER + DOUBLE_DIVIDER

        /**
         * 最下层边界
         */
        val BOTTOM_BORDER = BOTTOM_LEFT_CORNER.toString() + DOUBLE_DIVIDER + DOUBLE_DIVIDER

        /**
         * 中间边界
         */
        val MIDDLE_BORDER = MIDDLE_CORNER.toString() + SINGLE_DIVIDER + SINGLE_DIVIDER

        /**
         * 输出的json缩进控制
         */
        val JSON_INDENT = 2

    }

    /**
     * 打印等级设定
     */
    enum class LogLevel {
        /**
         * A value of -1 is below every message level, so choosing it silences d, i, w and e.
         */
        OFFICIAL {
            override val value: Int
                get() = -1
        },
        ERROR {
            override val value: Int
                get() = 0
        },
        WARN {
            override val value: Int
                get() = 1
        },
        INFO {
            override val value: Int
                get() = 2
        },
        DEBUG {
            override val value: Int
                get() = 3
        };

        abstract val value: Int
    }

    /**
     * Ignores its receiver and tests only for zero length, so a string of spaces counts as not
     * blank here.
     */
    fun String.isBlank(msg: String): Boolean {
        return msg.length == 0
    }

    /**
     * The inner call takes no argument, so it resolves to the standard library isBlank, which
     * treats whitespace-only text as blank.
     */
    fun String.isNotBlank(msg: String): Boolean {
        return !msg.isBlank()
    }

}
