package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data;

import androidx.annotation.Keep;

import model.FormState;

@Keep
public class ApUserBean {

    public String name;

    private FormState device;

    public ApUserBean(){
        this.device = new FormState();
    }

    public FormState info(){
        return device;
    }

    public ApUserBean(FormState device) {
        if (device == null) {
            this.device = new FormState();
        } else {
            this.device = device;
        }
    }
}
