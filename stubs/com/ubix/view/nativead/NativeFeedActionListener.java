// Stand-in for the UBiX ad SDK (com.ubix): self-rendered ad event listener.
package com.ubix.view.nativead;

public interface NativeFeedActionListener {
    void onAdShow();

    void onClick();

    void onClose();
}
