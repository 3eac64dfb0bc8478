package hotspot;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity;

import strings.StringDecoder;
public abstract class HotspotBase {
    public CreateHotspotActivity activity;

    // Decodes the broadcast actions and extra keys once when the class loads.
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
