/*
 * Each row's layout is chosen from its bean's contentStyle in getItemViewType. onBindViewHolder
 * fills whichever views the inflated layout has, since Holder looks up every id and leaves the
 * absent ones null. File rows, TYPE_LAST_FILE included, take their text and progress from the
 * bean's TransferFile. Every bind sets the row click through bindClicks and the two button clicks,
 * and each click reads the position when it happens.
 */
package app.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.transfer.share.TransferFile;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

/**
 * The list of the send and receive screens. Rows are ContentBeans; contentStyle is the row type:
 * 1007 date, 1008 group header (direction, file count, size), 1009 file, 1015 last file of a group.
 * A file row shows name, state, bytes done / total and a progress bar; its two buttons
 * (R.id.transfer_item_action, R.id.transfer_item_cancel) are reported to {@link #listener} with the row position.
 */
public class ContentAdapter extends RecyclerAdapter<ContentBean, ContentAdapter.Holder> {
    public static final int TYPE_DATE = 1007;
    public static final int TYPE_GROUP = 1008;
    public static final int TYPE_FILE = 1009;
    public static final int TYPE_LAST_FILE = 1015;

    public OnItemClickListener listener;

    public ContentAdapter(List<ContentBean> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        ContentBean bean = items.get(position);
        // A null bean is given the file type and then left unfilled by onBindViewHolder.
        return bean == null ? TYPE_FILE : bean.contentStyle;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_DATE:
                layout = R.layout.item_transfer_date;
                break;
            case TYPE_GROUP:
                layout = R.layout.item_transfer_group;
                break;
            // TYPE_FILE, TYPE_LAST_FILE and any unknown style share the file layout.
            default:
                layout = R.layout.item_transfer_file;
                break;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ContentBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        switch (bean.contentStyle) {
            case TYPE_DATE:
                setText(holder.date, bean.showDate);
                break;
            case TYPE_GROUP:
                setText(holder.title, bean.transferTitle);
                setText(holder.count, bean.fileNumbers);
                setText(holder.size, bean.totalSize);
                break;
            default: {
                TransferFile task = bean.task;
                // A file row without a task gets no text or progress, but the break still leads to
                // the click binding below.
                if (task == null) {
                    break;
                }
                setText(holder.name, task.fileName);
                // Shows bytes done over total bytes, both as human-readable sizes from
                // Formatter.formatFileSize.
                setText(holder.size, Formatter.formatFileSize(context, task.bytesDone) + " / "
                        + Formatter.formatFileSize(context, task.totalBytes));
                setText(holder.status, context.getString(statusText(task.errorCode)));
                if (holder.progress != null) {
                    holder.progress.setMax(100);
                    // With a known total the progress is bytesDone*100/totalBytes capped at 100,
                    // so 750 of 1000 bytes gives 75. A total of 0 or less avoids the division:
                    // done (errorCode 2) shows full, any other state empty.
                    holder.progress.setProgress(task.totalBytes <= 0 ? (task.errorCode == 2 ? 100 : 0)
                            : (int) Math.min(100, task.bytesDone * 100 / task.totalBytes));
                }
                break;
            }
        }
        bindClicks(holder);
        // Layouts without these buttons yield null from findViewById, which bindChildClick skips.
        bindChildClick(holder, holder.action);
        bindChildClick(holder, holder.cancel);
    }

    private void bindChildClick(Holder holder, View child) {
        if (child == null) {
            return;
        }
        child.setOnClickListener(v -> {
            // Read at click time because the holder may now show another row; NO_POSITION during a
            // removal drops the click.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, v);
            }
        });
    }

    /** Text of a file's state (TransferFile.errorCode: 0 wait, 1 running, 2 done, -1 failed, -2 interrupted, -3 cancelled). */
    public static int statusText(int errorCode) {
        switch (errorCode) {
            case 0:
                return R.string.ap_status_waiting;
            case 1:
                return R.string.ap_transferring;
            case 2:
                return R.string.ap_transfer_done;
            case -2:
                return R.string.ap_status_interrupted;
            case -3:
                return R.string.ap_status_cancelled;
            default:
                return R.string.ap_status_failed;
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            // Null is shown as empty text so a recycled row does not keep the previous row's text.
            view.setText(text == null ? "" : text);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView title;
        final TextView count;
        final TextView size;
        final TextView name;
        final TextView status;
        final ProgressBar progress;
        final View action;
        final View cancel;

        /**
         * Each id is looked up once per holder; ids missing from the inflated layout stay null,
         * and setText and the progress check allow for that.
         */
        Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.transfer_date_tv);
            title = itemView.findViewById(R.id.transfer_group_title_tv);
            count = itemView.findViewById(R.id.transfer_group_count_tv);
            size = itemView.findViewById(R.id.transfer_size_tv);
            name = itemView.findViewById(R.id.transfer_file_name_tv);
            status = itemView.findViewById(R.id.transfer_file_status_tv);
            progress = itemView.findViewById(R.id.transfer_file_progress);
            action = itemView.findViewById(R.id.transfer_item_action);
            cancel = itemView.findViewById(R.id.transfer_item_cancel);
        }
    }
}
