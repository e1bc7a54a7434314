/*
 * Attaches and detaches the transcoder listener of an application instance, keeping the manager's
 * instance-to-listener map in step.
 */
package com.dorsara.trascoder;

import com.wowza.wms.application.IApplicationInstance;

import java.util.Map;

        public class TranscoderUtils  {
            /**
             * Records the listener before adding it to the instance, so removal can find it later.
             */
            public static void addNotificationListener(IApplicationInstance appInstance, TranscodersMap trascoders, Map trascoderNotifies) {
                DorsaraLiveStreamTranscoderActionNotify notify = new DorsaraLiveStreamTranscoderActionNotify(trascoders);
                trascoderNotifies.put(appInstance, notify);
                appInstance.addLiveStreamTranscoderListener(notify);
            }

            /**
             * The listener detached from the instance is the one taken out of the map.
             */
            public static void removeNotificationListener(IApplicationInstance appInstance, Map trascoderNotifies) {
                DorsaraLiveStreamTranscoderActionNotify notify = (DorsaraLiveStreamTranscoderActionNotify) trascoderNotifies.remove(appInstance);
                appInstance.removeLiveStreamTranscoderListener(notify);
            }
        }
