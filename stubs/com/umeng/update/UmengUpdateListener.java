// Stand-in for the Umeng update SDK (com.umeng.update), which can't be had here. Status 0: an
// update is available; 1: already the newest version; 2: no wifi; 3: timed out.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
