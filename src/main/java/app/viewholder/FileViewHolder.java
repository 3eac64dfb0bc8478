package app.viewholder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import com.bumptech.glide.Glide;

import app.adapter.PhotoAdapter;

import app.base.ClickAction;
import app.core.AppContextHolder;
import app.shareutil.FileTypeClassifier;
import app.model.ApkIconModel;

public final class FileViewHolder extends BaseViewHolder {
    public final ImageView thumbnail;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView contentSizeText;
    public final View statusArea;
    public final View startButton;
    public final View pauseButton;

    public FileViewHolder(View itemView, PhotoAdapter.ItemListener listener) {
        super(itemView, listener);

        thumbnail = itemView.findViewById(2131231793);
        ImageView videoMask = itemView.findViewById(2131231461);
        nameText = itemView.findViewById(2131231797);
        sizeText = itemView.findViewById(2131231796);
        contentSizeText = itemView.findViewById(2131231795);
        statusArea = itemView.findViewById(2131231193);
        startButton = itemView.findViewById(2131231168);
        pauseButton = itemView.findViewById(2131231165);

        startButton.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1010);
                }
            }
        });

        pauseButton.setOnClickListener(new ClickAction() {
            @Override
            public final void onSingleClick() {
                if (listener != null) {
                    listener.onItemAction(getAdapterPosition(), 1011);
                }
            }
        });
    }

    @Override
    public void bind(Context context, ContentBean item) {
        super.bind(context, item);
        if (item == null) {
            return;
        }

        if (FileTypeClassifier.isApk(item.info().getSourceDir())) {
            Glide.with(AppContextHolder.context)
                    .load(new ApkIconModel(item.info().getSourceDir()))
                    .placeholder(2131558405)
                    .error(2131558405)
                    .into(thumbnail);
        } else {
            Glide.with(AppContextHolder.context)
                    .load(item.info().getSourceDir())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(2131558405)
                    .error(2131558405)
                    .into(thumbnail);
        }

        if (item.info().getShareStatus() == 1) {
            sizeText.setVisibility(View.GONE);
            statusArea.setVisibility(View.GONE);
        } else {
            String transferSize = BaseViewHolder.orEmpty(item.transferSize);
            sizeText.setText(transferSize);
            sizeText.setVisibility(View.VISIBLE);
            statusArea.setVisibility(View.VISIBLE);
        }

        contentSizeText.setVisibility(View.VISIBLE);
        String name = BaseViewHolder.orEmpty(item.info().getName());
        nameText.setText(name);

        String contentSize = BaseViewHolder.orEmpty(item.contentSize);
        contentSizeText.setText(contentSize);

        if (item.info().getShareType() == 2 && item.info().getShareStatus() == 2) {
            pauseButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
        } else {
            pauseButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
    }
}
