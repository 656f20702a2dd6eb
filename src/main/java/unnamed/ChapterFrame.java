/*
 * An ID3 CHAP frame: a chapter id, start and end times, start and end byte offsets, and the nested
 * frames found inside it. Fields are fixed at construction, and equality compares all six.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterFrame extends Id3Frame implements ChapterInfo {
    public final String chapterId;
    public final long endOffset;
    public final int endTime;
    public final long startOffset;
    public final int startTime;
    public final Id3Frame[] subFrames;

    public ChapterFrame(String str, int i, int i2, long j, long j2, Id3Frame[] id3FrameArr) {
        super("CHAP");
        // Start time may not exceed end time; equal values are allowed.
        Preconditions.checkArgument(i <= i2);
        this.chapterId = str;
        this.startTime = i;
        this.endTime = i2;
        int length = id3FrameArr.length;
        int i3 = 0;
        String title;
        // Scans sub-frames in order for the first CommentFrame with an empty id and at least one
        // value, and takes its first value as the title; no match leaves title null.
        while (true) {
            if (i3 < length) {
                Id3Frame id3Frame = id3FrameArr[i3];
                if (id3Frame instanceof CommentFrame) {
                    CommentFrame commentFrame = (CommentFrame) id3Frame;
                    if (commentFrame.id.equals("") && !commentFrame.values.isEmpty()) {
                        title = (String) commentFrame.values.get(0);
                        break;
                    }
                }
                i3++;
            } else {
                title = null;
                break;
            }
        }
        if (title != null) {
            new ChapterTitle(null, title);
        }
        this.startOffset = j;
        this.endOffset = j2;
        this.subFrames = id3FrameArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            Class<?> cls = obj.getClass();
            Class<?> cls2 = getClass();
            if (cls2 != cls) {
                return false;
            }
            ChapterFrame chapterFrame = (ChapterFrame) obj;
            // Sub-frames compare element by element through Arrays.equals, and the exact runtime
            // class must match.
            return this.startTime == chapterFrame.startTime && this.endTime == chapterFrame.endTime && this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && Objects.equals(this.chapterId, chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Offsets are cut to their low 32 bits and sub-frames are left out, which still gives
        // equal frames equal hashes. 527 is 17 * 31.
        int i = ((((((527 + this.startTime) * 31) + this.endTime) * 31 + ((int) this.startOffset)) * 31) + ((int) this.endOffset)) * 31;
        String str = this.chapterId;
        return i + (str != null ? str.hashCode() : 0);
    }
}
