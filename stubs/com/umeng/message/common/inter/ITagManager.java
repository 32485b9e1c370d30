// Stand-in for Umeng push (com.umeng.message.common.inter): tag operation result.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;

        public Result(String status) {
            this.status = status;
        }
    }
}
