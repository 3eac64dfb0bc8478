/*
 * Binds ApUserBean items into tiles inflated from a layout the caller chooses. mode is stored for
 * other code; this class never reads it. Each bind sets the name text and then passes the holder
 * to the base RecyclerAdapter's bindClicks.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.RecyclerAdapter;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.ApUserBean;

/** Grid of receivers found by the search screen; a tile shows the device name, a tap goes to onItemClickListener. */
public class DeviceAdapter extends RecyclerAdapter<ApUserBean, DeviceAdapter.Holder> {
    public final int layoutRes;
    public final int mode;

    public DeviceAdapter(int layoutRes, int mode, List<ApUserBean> items) {
        super(items);
        this.layoutRes = layoutRes;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout's params are resolved against it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ApUserBean bean = items.get(position);
        // The name view is null when the chosen layout has no view with that id, and then the text
        // step is skipped.
        if (holder.name != null) {
            // A null item or a null name shows an empty label instead of the text "null".
            holder.name.setText(bean == null || bean.name == null ? "" : bean.name);
        }
        // Runs on every bind, recycled holders included, not only when a holder is created.
        bindClicks(holder);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.device_item_name_tv);
        }
    }
}
