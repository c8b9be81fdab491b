/*
 * Routes clicks on the service's menu views to WallpaperChangeService actions by view id; ids not
 * listed only cancel the pending message 0.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;

import com.peldatia.android.linedeco.R;

class ServiceClickListener implements View.OnClickListener {

    final WallpaperChangeService service;
    ServiceClickListener(WallpaperChangeService service ){
        this.service = service;
    }
        @Override
        public void onClick(View view) {
            /**
             * 클릭 시 대기 중인 0번 메시지를 일단 제거한다.
             */
            service.handler.removeMessages(0);

            // cony_head and tooltip both call openWallpaperStore(true), go_linedeco calls it with
            // false, and save passes the service's current item.
            switch (view.getId()) {
                case R.id.cony_head:
                case R.id.tooltip:
                    service.openWallpaperStore(true);
                    break;
                case R.id.save:
                    service.saveWallpaper(service.currentItem);
                    break;
                case R.id.go_linedeco:
                    service.openWallpaperStore(false);
                    break;
                case R.id.undo:
                    service.undo();
                    break;
                default:
                    break;
            }
        }
}
