/*
 * Media chunk base that adds a start and end offset to the base chunk data and maps sample queue
 * indices to track indices.
 */
package unnamed;

public abstract class TrackChunk extends BaseChunk{
	public final long endOffset;
	public final long startOffset;
	public int[] trackIndices;
	public ChunkRenderer renderer;

	public TrackChunk(ChunkSource dataSource, ChunkSpec dataSpec, Format format, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long startOffset, long endOffset, long durationUnknown) {
		super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, durationUnknown, null);
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	public final int getTrackIndex(int sampleQueueIndex) {
		// trackIndices must be set before this call: getClass() throws on null, and an
		// out-of-range index throws too.
		int[] iArr = this.trackIndices;
		iArr.getClass();
		return iArr[sampleQueueIndex];
	}
}
