/*
 * Holds one final reference to the requesting HotspotService and has no behavior of its own.
 */
package aphelper;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;

/**
 * Ties a hotspot start to the service that asked for it, so the hotspot callback can report
 * "opened" through {@link HotspotService#broadcastApStatusOpened}.
 */
public final class HotspotSession {
    public final HotspotService service;

    public HotspotSession(HotspotService service) {
        this.service = service;
    }
}
