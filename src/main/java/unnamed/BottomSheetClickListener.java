/*
 * Runs one button of a video's options sheet. Each listener pairs the row's
 * VideoItemClickListener, which supplies the adapter and holder, with a kind that picks the
 * action. The video is looked up in the adapter's list at the holder's position when the button is
 * pressed, the action runs, and then the sheet is dismissed. Rename and delete hand off to dialog
 * listeners that keep this object, so they can reach the same row later.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norletro.uvxplayerpro.Video;
import com.norletro.uvxplayerpro.VideoInfoDialogFragment;

import java.io.File;
import java.io.IOException;

/**
 * One button of the AllVideosAdapter options sheet that VideoItemClickListener (action 0) opens,
 * for the row of that listener. Kind 0 play, 1 favourite, 2 preview, 3 rename, 4 share, 5 delete,
 * 6 properties. Each closes the sheet.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final VideoItemClickListener itemListener;
    public final int kind;

    public BottomSheetClickListener(VideoItemClickListener itemListener, int kind) {
        this.itemListener = itemListener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AllVideosAdapter adapter = itemListener.host;
        AllVideosViewHolder holder = itemListener.holder;
        Context context = adapter.activity;
        // The position is read at click time, so if the row moved since the sheet opened, the
        // video now at that place is used.
        VideoItem video = adapter.videos.get(holder.getPosition());
        switch (kind) {
            case 0:
                // Goes through the row's own click listener, so the sensitive content check applies.
                holder.itemView.performClick();
                break;
            case 1:
                // Height and width are read from the file itself at this moment.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(video.getPath());
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // release is wrapped because it is declared to throw IOException here; a failure
                // is only logged and the insert still goes ahead.
                try {
                    retriever.release();
                } catch (IOException e) {
                    Logger.log(e);
                }
                // The favourites entry takes name, size, duration and path from the list item,
                // plus the two strings just read, which are null when the file has no such
                // metadata. The boolean from insertData picks the toast.
                if (adapter.dbHelper.insertData(video.displayName, video.size, video.duration, video.getPath(), height, width)) {
                    Toast.makeText(context, "Added To Favourites", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Error Adding", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                AllVideosAdapter.showPreviewPopup(adapter, Uri.parse(video.getPath()), holder.itemView.getContext());
                break;
            case 3:
                // The name is offered without its extension; DialogClickHandler (default mode)
                // keeps the extension on Ok.
                File file = new File(video.getPath());
                EditText editText = new EditText(context);
                // For "clip.mp4" the field starts as "clip"; only the text after the last dot is
                // dropped, so "my.video.mp4" shows "my.video".
                editText.setText(file.getName().substring(0, file.getName().lastIndexOf(".")));
                editText.requestFocus();
                new AlertDialog.Builder(context).setTitle("Rename to").setView(editText)
                        .setPositiveButton("Ok", new DialogClickHandler(this, editText, file, 3))
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            case 4:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // The video's media store URI is the stream, readable by the chosen app.
                shareIntent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(video.id)));
                // The receiving app needs this flag to read the content URI it is given.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "Share Video Via"));
                break;
            case 5:
                // Deletion waits for the Delete button. VideoActionListener gets this listener so
                // it can reach the same adapter and row.
                new AlertDialog.Builder(context).setTitle("Delete").setMessage("Do you want to delete this video?")
                        .setPositiveButton("Delete", new VideoActionListener(6, this))
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            // Kind 6, and any other kind not listed above, ends up here and shows the properties
            // dialog.
            default:
                Video info;
                try {
                    info = AppUtils.loadVideoInfo(context, video.getPath());
                } catch (IOException | RuntimeException e) {
                    // A file whose metadata cannot be read is reported instead of ending the app.
                    Toast.makeText(context, "Can't read video properties", Toast.LENGTH_SHORT).show();
                    break;
                }
                VideoInfoDialogFragment.newInstance(info).show(adapter.fragmentManager, "video_info");
                break;
        }
        // Runs after every case, including the early break on an unreadable file, so the sheet
        // closes behind whatever dialog or screen the action opened.
        adapter.bottomSheetDialog.dismiss();
    }
}
