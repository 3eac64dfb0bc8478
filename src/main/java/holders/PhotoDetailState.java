/*
 * Plain holder of the mode that opened the photo detail screen and the ContentBean it shows.
 */
package holders;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

/** State of the photo detail screen: who opened it (0 Photos tab, 1 history, 2 send, 3 receive) and the picture. */
public class PhotoDetailState {
    public int mode;
    public ContentBean bean;
}
