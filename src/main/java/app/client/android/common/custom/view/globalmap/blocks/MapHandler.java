package app.client.android.common.custom.view.globalmap.blocks;

import android.os.Handler;
import android.os.Message;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

public class MapHandler extends Handler {

        public final IsometricGlobalMapView view;

        /**
         * Uses the looper of the creating thread, which must have one.
         */
        public MapHandler(IsometricGlobalMapView view) {
            super();
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 23 reloads the visible blocks with no delay. Other codes only reach the base
            // handler.
            switch (msg.what) {
                case 23:
                    view.reloadBlocks(false, 0L);
            }
        }
    }
