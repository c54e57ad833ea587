// Stand-in for the Umeng update SDK (com.umeng.update), which can't be had here: the description
// of an available update.
package com.umeng.update;

public class UpdateResponse {

    public String version;
    public String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
