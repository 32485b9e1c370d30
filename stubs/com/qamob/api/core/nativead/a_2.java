// Stand-in for the qamob ad SDK (com.qamob, obfuscated name kept): a native ad as the host keeps it;
// b() destroys it, e() resumes it.
package com.qamob.api.core.nativead;

public interface a_2 {
    void b();

    void e();
}
