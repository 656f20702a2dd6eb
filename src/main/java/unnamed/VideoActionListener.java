/*
 * Runs one of several actions when a dialog button is clicked, chosen by kind, with target cast to
 * the object that action needs. Kind 0 opens this app's system settings page, 1 hides the main
 * screen's option controls, 2 and 4 ask the user to pick a document tree, 3 deletes the selected
 * video, 5 sets playback speed from the chosen item, and any other kind deletes a video through a
 * bottom-sheet listener. On newer Android, kind 3 looks for the file inside a persisted tree grant
 * and, when that fails, shows a dialog whose Ok button reuses this class with kind 2 or 4.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norletro.uvxplayerpro.AllowAccessActivity;
import com.norletro.uvxplayerpro.MainActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VideoActionListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; each branch casts target to its own type, so a kind paired with
     * the wrong target fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public VideoActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AllowAccessActivity allowAccessActivity = (AllowAccessActivity) this.target;
                // The settings screen is opened for this app's package, and request code 12 lets
                // the activity's result callback recognise this return.
                allowAccessActivity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", allowAccessActivity.getPackageName(), null)), 12);
                return;
            case 1:
                // The dialog is closed first, then both option controls are removed from layout
                // with GONE rather than just hidden.
                dialogInterface.dismiss();
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.optionBtn.setVisibility(View.GONE);
                mainActivity.optionLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Here target is the kind-3 listener created below, so the sheet listener is
                // reached in two hops; request code 1 matches the one kind 4 uses.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                ((VideoSheetClickListener) ((VideoActionListener) this.target).target).itemListener.owner.activity.startActivityForResult(intent, 1);
                return;
            case 3:
                // Every lookup below reads the current adapter position, so the item acted on is
                // the one shown at click time.
                VideoClickListener handler = ((VideoSheetClickListener) this.target).itemListener;
                // Above API 31 the video is deleted through a document tree the user granted; at
                // 31 and below the branch after this block deletes the file path directly.
                if (Build.VERSION.SDK_INT > 31) {
                    // The MediaStore URI is built from the item's id, which must parse as a long
                    // or NumberFormatException is thrown; it and deletePosition are kept on the
                    // adapter for the steps after deletion.
                    handler.owner.selectedUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(((VideoItem) handler.owner.videos.get(handler.positionSource.getPosition())).id));
                    File file = new File(((VideoItem) handler.owner.videos.get(handler.positionSource.getPosition())).getPath());
                    handler.owner.deletePosition = handler.positionSource.getPosition();
                    List<UriPermission> persistedUriPermissions = handler.owner.context.getContentResolver().getPersistedUriPermissions();
                    if (persistedUriPermissions != null && persistedUriPermissions.size() > 0) {
                        // Only the first persisted grant is tried; if the video lies outside that
                        // tree, the walk below ends with no match.
                        handler.owner.lastUri = persistedUriPermissions.get(0).getUri();
                        VideoListAdapter listAdapter = handler.owner;
                        Context context = listAdapter.context;
                        Uri treeUri = listAdapter.lastUri;
                        // The walk starts at the root document of the granted tree.
                        DocumentEntry document = new DocumentEntry(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)), 9, false);
                        // For "/storage/card/Movies/clip.mp4" the parts are "", "storage", "card",
                        // "Movies", "clip.mp4", so starting at index 3 matches "Movies" and then
                        // "clip.mp4" below the tree root.
                        String[] parts = file.getPath().split("\\/");
                        // Walk the granted tree one path segment at a time, starting below the storage root.
                        for (int index = 3; index < parts.length; index++) {
                            // Once a segment finds no match, document stays null and the remaining
                            // segments are skipped.
                            if (document != null) {
                                String segment = parts[index];
                                Context parentContext = (Context) document.context;
                                ContentResolver resolver = parentContext.getContentResolver();
                                Uri parentUri = (Uri) document.uri;
                                // Lists the children of the current directory document within the
                                // same tree grant.
                                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(parentUri, DocumentsContract.getDocumentId(parentUri));
                                ArrayList<Uri> children = new ArrayList<>();
                                Cursor cursor = null;
                                try {
                                    // If the query fails the warning is logged and children stays
                                    // empty, so this segment cannot match.
                                    cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                                    while (cursor.moveToNext()) {
                                        children.add(DocumentsContract.buildDocumentUriUsingTree(parentUri, cursor.getString(0)));
                                    }
                                } catch (Exception e) {
                                    Log.w("DocumentFile", "Failed query: " + e);
                                } finally {
                                    // Runtime exceptions from close still propagate; checked ones
                                    // are dropped.
                                    if (cursor != null) {
                                        try {
                                            cursor.close();
                                        } catch (RuntimeException e) {
                                            throw e;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                Uri[] uris = children.toArray(new Uri[children.size()]);
                                int length = uris.length;
                                DocumentEntry[] entries = new DocumentEntry[length];
                                for (int k = 0; k < uris.length; k++) {
                                    // Each child is wrapped with the same arguments as the root
                                    // entry.
                                    entries[k] = new DocumentEntry(parentContext, uris[k], 9, false);
                                }
                                // Pick the child whose display name matches this segment.
                                document = null;
                                for (int k = 0; k < length; k++) {
                                    DocumentEntry entry = entries[k];
                                    Context entryContext = (Context) entry.context;
                                    Uri entryUri = (Uri) entry.uri;
                                    ContentResolver entryResolver = entryContext.getContentResolver();
                                    // Stays null when the name query fails, returns no row or
                                    // holds a null name, which never equals a segment.
                                    String displayName = null;
                                    Cursor nameCursor = null;
                                    try {
                                        nameCursor = entryResolver.query(entryUri, new String[]{"_display_name"}, null, null, null);
                                        if (nameCursor.moveToFirst() && !nameCursor.isNull(0)) {
                                            displayName = nameCursor.getString(0);
                                        }
                                    } catch (Exception e) {
                                        Log.w("DocumentFile", "Failed query: " + e);
                                    } finally {
                                        if (nameCursor != null) {
                                            try {
                                                nameCursor.close();
                                            } catch (RuntimeException e) {
                                                throw e;
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    // Matching is exact and case-sensitive, and the first matching
                                    // child wins.
                                    if (segment.equals(displayName)) {
                                        document = entry;
                                        break;
                                    }
                                }
                            }
                        }
                        // A null document means some path segment was not found under the granted
                        // tree.
                        if (document == null) {
                            Toast.makeText(context, "Please select right directory", Toast.LENGTH_SHORT).show();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Please select external storage directory (e.g SDCard)");
                            builder.setMessage("Due to change in android security policy it is not possible to delete file from sdcard without permission");
                            builder.setNegativeButton("Cancel", new DialogActionListener(3));
                            // Ok runs kind 4, which asks the adapter's activity for a new tree so
                            // the user can grant the right directory.
                            builder.setPositiveButton("Ok", new VideoActionListener(4, listAdapter));
                            builder.show();
                        } else {
                            boolean deleted = false;
                            try {
                                // Any exception from the provider counts as a failed deletion.
                                deleted = DocumentsContract.deleteDocument(((Context) document.context).getContentResolver(), (Uri) document.uri);
                            } catch (Exception ignored) {
                            }
                            if (deleted) {
                                // After the document is gone, the MediaStore row is deleted and
                                // the list item removed before the adapter is notified, so the
                                // count it sees matches the list.
                                context.getContentResolver().delete(listAdapter.selectedUri, null, null);
                                listAdapter.videos.remove(listAdapter.deletePosition);
                                listAdapter.notifyItemRemoved(listAdapter.deletePosition);
                                // Items after the removed one shift up by one, so their bound
                                // positions are refreshed.
                                listAdapter.notifyItemRangeChanged(listAdapter.deletePosition, listAdapter.videos.size());
                                Toast.makeText(context, "Video Deleted", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Deletion Failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // With no persisted grant at all, the user is asked to pick a directory
                        // before any deletion is tried.
                        AlertDialog.Builder builder = new AlertDialog.Builder(handler.owner.context).setTitle("Please select external storage directory (e.g SDCard)");
                        builder.setMessage("Due to change in android security policy it is not possible to delete file from sdcard without permission");
                        builder.setNegativeButton("Cancel", new DialogActionListener(5));
                        // Passing this lets kind 2 reach the VideoSheetClickListener through this
                        // listener's target.
                        builder.setPositiveButton("Ok", new VideoActionListener(2, this));
                        builder.show();
                    }
                    return;
                }
                // On API 31 and below the file is removed by path and its MediaStore row deleted
                // afterwards.
                Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(((VideoItem) handler.owner.videos.get(handler.positionSource.getPosition())).id));
                // File.delete reports failure by returning false, which leads to the "can't
                // delete" toast.
                if (new File(((VideoItem) handler.owner.videos.get(handler.positionSource.getPosition())).getPath()).delete()) {
                    handler.owner.context.getContentResolver().delete(withAppendedId, null, null);
                    // The item is removed from the list before notifyItemRemoved so the adapter's
                    // count matches the list.
                    handler.owner.videos.remove(handler.positionSource.getPosition());
                    handler.owner.notifyItemRemoved(handler.positionSource.getPosition());
                    handler.owner.notifyItemRangeChanged(handler.positionSource.getPosition(), handler.owner.videos.size());
                    Toast.makeText(handler.owner.context, "Video Deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(handler.owner.context, "can't delete ", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Intent treeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                ((VideoListAdapter) this.target).activity.startActivityForResult(treeIntent, 1);
                return;
            case 5:
                // Here which is the index of the chosen dialog item, not a button id.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) ((IconClickListener) this.target).activity;
                // Items 0 to 4 map to speeds 0.5, 1.0, 1.25, 1.5 and 2.0; any other index changes
                // nothing.
                switch (which) {
                    case 0:
                        videoPlayerActivity.playbackSpeed = 0.5f;
                        videoPlayerActivity.playbackParams = new PlaybackParameters(videoPlayerActivity.playbackSpeed);
                        // The speed is applied to the static current player and also kept on the
                        // activity with its parameters.
                        VideoPlayerActivity.currentPlayer.setPlaybackParameters(videoPlayerActivity.playbackParams);
                        return;
                    case 1:
                        videoPlayerActivity.playbackSpeed = 1.0f;
                        videoPlayerActivity.playbackParams = new PlaybackParameters(videoPlayerActivity.playbackSpeed);
                        VideoPlayerActivity.currentPlayer.setPlaybackParameters(videoPlayerActivity.playbackParams);
                        return;
                    case 2:
                        videoPlayerActivity.playbackSpeed = 1.25f;
                        videoPlayerActivity.playbackParams = new PlaybackParameters(videoPlayerActivity.playbackSpeed);
                        VideoPlayerActivity.currentPlayer.setPlaybackParameters(videoPlayerActivity.playbackParams);
                        return;
                    case 3:
                        videoPlayerActivity.playbackSpeed = 1.5f;
                        videoPlayerActivity.playbackParams = new PlaybackParameters(videoPlayerActivity.playbackSpeed);
                        VideoPlayerActivity.currentPlayer.setPlaybackParameters(videoPlayerActivity.playbackParams);
                        return;
                    case 4:
                        videoPlayerActivity.playbackSpeed = 2.0f;
                        videoPlayerActivity.playbackParams = new PlaybackParameters(videoPlayerActivity.playbackSpeed);
                        VideoPlayerActivity.currentPlayer.setPlaybackParameters(videoPlayerActivity.playbackParams);
                        return;
                    default:
                        return;
                }
            default:
                // Any kind not handled above deletes a video the same way as the older-Android
                // path of kind 3, reaching the list and activity through a
                // BottomSheetClickListener target.
                Uri withAppendedId2 = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(((VideoItem) ((BottomSheetClickListener) this.target).itemListener.host.videos.get(((BottomSheetClickListener) this.target).itemListener.holder.getPosition())).id));
                // The MediaStore row is deleted and the list updated only when the file itself was
                // removed.
                if (new File(((VideoItem) ((BottomSheetClickListener) this.target).itemListener.host.videos.get(((BottomSheetClickListener) this.target).itemListener.holder.getPosition())).getPath()).delete()) {
                    ((BottomSheetClickListener) this.target).itemListener.host.activity.getContentResolver().delete(withAppendedId2, null, null);
                    ((BottomSheetClickListener) this.target).itemListener.host.videos.remove(((BottomSheetClickListener) this.target).itemListener.holder.getPosition());
                    ((BottomSheetClickListener) this.target).itemListener.host.notifyItemRemoved(((BottomSheetClickListener) this.target).itemListener.holder.getPosition());
                    ((BottomSheetClickListener) this.target).itemListener.host.notifyItemRangeChanged(((BottomSheetClickListener) this.target).itemListener.holder.getPosition(), ((BottomSheetClickListener) this.target).itemListener.host.videos.size());
                    Toast.makeText(((BottomSheetClickListener) this.target).itemListener.host.activity, "Video Deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On failure the list and MediaStore are left unchanged and only a toast is shown.
                Toast.makeText(((BottomSheetClickListener) this.target).itemListener.host.activity, "can't delete ", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
