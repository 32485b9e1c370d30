/*
 * Builds the privacy controllers that three ad SDKs accept, plus one object of type c_2, each
 * shaped by AppConfig2.customDeviceInfo as it stands when the getter is called. When that flag is
 * 1, the controllers that have permission switches turn off the SDK's own reads of MAC address,
 * phone state and location (and OAID where offered). They then hand back identifiers that
 * PhoneInfoUtil derives from the stored Context, or the "oaid" preference. Any other value yields
 * controllers that keep the SDK defaults, except getQmCustom, which returns null. The identifier
 * getters run whenever the SDK calls them, so they always report current values.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.kwad.sdk.api.KsCustomController;
import com.qamob.api.comm.c_2;
import com.qumeng.advlib.core.QMCustomControl;
import com.video.lizhi.AppConfig2;

public class ADCustomUtils {
    /**
     * Context read lazily by every anonymous controller below, so it has to stay usable for as
     * long as an SDK may still query one of them.
     */
    Context mContext;
    public ADCustomUtils(Context context){
        mContext = context;
    }

    /**
     * With the flag at 1, the SDK may not read MAC, OAID, phone state or location itself and must
     * use the get methods instead; the OAID comes from the "oaid" preference and is an empty
     * string if none was ever stored.
     */
    public KsCustomController getKScustomController() {
        if(AppConfig2.customDeviceInfo==1) {
            KsCustomController ksCustomController = new KsCustomController() {

                @Override
                public boolean canUseMacAddress() {
                    return false;
                }

                @Override
                public boolean canUseOaid() {
                    return false;
                }

                @Override
                public boolean canUsePhoneState() {
                    return false;
                }

                @Override
                public boolean canReadLocation() {
                    return false;
                }


                @Override
                public String getAndroidId() {
                    return PhoneInfoUtil.getAndroidId(mContext);
                }

                @Override
                public String getImei() {
                    return PhoneInfoUtil.getDeviceID(mContext);
                }

                @Override
                public String getOaid() {
                    return PreferenceHelper.ins().getStringShareData("oaid", "");

                }

                @Override
                public String getMacAddress() {
                    return PhoneInfoUtil.getMacAddress(mContext);
                }
            };
            return ksCustomController;
        }else {
            // The only override calls super, so this controller behaves exactly like the SDK's
            // default one.
            KsCustomController ksCustomController = new KsCustomController() {

                @Override
                public boolean canReadLocation() {
                    return super.canReadLocation();
                }
            };
            return ksCustomController;
        }
    }

    /**
     * Only the flag-1 case customises anything, and there are no permission switches here, just
     * identifier getters; any other flag value returns null, so callers must cope with a null
     * controller.
     */
    public QMCustomControl getQmCustom() {
        if(AppConfig2.customDeviceInfo==1) {
            QMCustomControl qmCustomController = new QMCustomControl() {

                @Override
                public String getAndroidId() {
                    return PhoneInfoUtil.getAndroidId(mContext);
                }

                @Override
                public String getDevImei() {
                    return PhoneInfoUtil.getDeviceID(mContext);
                }

                @Override
                public String getDevImsi() {

                    // The IMSI slot is answered with PhoneInfoUtil.getProvidersNameCode rather
                    // than a separate IMSI lookup.
                    return PhoneInfoUtil.getProvidersNameCode(mContext);
                }

                @Override
                public String getMacAddress() {
                    return PhoneInfoUtil.getMacAddress(mContext);
                }

            };
            return qmCustomController;
        }else {
            return null;
        }
    }

    /**
     * Same pattern as getKScustomController, except canUseNetworkState returns true, so network
     * state stays readable even in the restricted case.
     */
    public c_2 getQaCustom() {
        if(AppConfig2.customDeviceInfo==1) {
            c_2 qmCustomController = new c_2() {

                @Override
                public boolean canUseMacAddress() {
                    return false;
                }

                @Override
                public boolean canUsePhoneState() {
                    return false;
                }

                @Override
                public boolean canReadLocation() {
                    return false;
                }

                @Override
                public boolean canUseNetworkState() {
                    return true;
                }

                @Override
                public boolean canUseOaid() {
                    return false;
                }

                @Override
                public String getAndroidId() {
                    return PhoneInfoUtil.getAndroidId(mContext);
                }

                @Override
                public String getOaid() {
                    return PreferenceHelper.ins().getStringShareData("oaid", "");

                }


                @Override
                public String getImei() {
                    return PhoneInfoUtil.getDeviceID(mContext);
                }


                @Override
                public String getMacAddress() {
                    return PhoneInfoUtil.getMacAddress(mContext);
                }


            };
            return qmCustomController;
        }else {

            // Overrides canReadLocation only to call super, leaving all c_2 defaults in place.
            c_2 qmCustomController = new c_2() {

                @Override
                public boolean canReadLocation() {
                    return super.canReadLocation();
                }

            };
            return qmCustomController;

        }
    }

    /**
     * In the restricted case alist, Wi-Fi state, external-storage writes, location and phone state
     * are all switched off, and IMEI, OAID and MAC come from the app; unlike the other
     * controllers, this one supplies no Android ID.
     */
    public TTCustomController getTTCSJADCustom() {
        if(AppConfig2.customDeviceInfo==1) {
            TTCustomController TTCustomController = new TTCustomController() {
                @Override
                public boolean alist() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return false;
                }

                @Override
                public boolean isCanUseLocation() {
                    return false;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public String getDevImei() {
                    return PhoneInfoUtil.getDeviceID(mContext);
                }

                @Override
                public String getDevOaid() {
                    return PreferenceHelper.ins().getStringShareData("oaid", "");


                }

                @Override
                public String getMacAddress() {
                    return PhoneInfoUtil.getMacAddress(mContext);
                }


            };
            return TTCustomController;
        }else {
            // As in the other fallbacks, the override just calls super, so the default controller
            // behaviour applies.
            TTCustomController TTCustomController = new TTCustomController() {
                @Override
                public boolean isCanUseLocation() {
                    return super.isCanUseLocation();
                }
            };
            return TTCustomController;

        }
    }
}
