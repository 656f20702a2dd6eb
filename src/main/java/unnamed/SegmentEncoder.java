/*
 * Writes a TimeRange's startMs and endMs through an EncoderContext as two fields tagged 1 and 2.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class SegmentEncoder implements FieldEncoder {
  public static final SegmentEncoder INSTANCE = new SegmentEncoder();
  /**
   * Field descriptors are built once in the static block, each holding its name and an
   * unmodifiable map from ProtoTag to its tag number.
   */
  public static final FieldSpec START_MS_FIELD;
  public static final FieldSpec END_MS_FIELD;

  static {
    HashMap hashMap1 = StringFormatUtils.hashMapOf(ProtoTag.class, new ProtoTagValue(1));
    START_MS_FIELD = new FieldSpec("startMs", StringFormatUtils.unmodifiable(hashMap1));
    HashMap hashMap2 = StringFormatUtils.hashMapOf(ProtoTag.class, new ProtoTagValue(2));
    END_MS_FIELD = new FieldSpec("endMs", StringFormatUtils.unmodifiable(hashMap2));
  }

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    TimeRange range = (TimeRange) obj;
    EncoderContext encoderContext = (EncoderContext) context;
    // Fields are added in tag order, start first and then end.
    encoderContext.add(START_MS_FIELD, range.startMs);
    encoderContext.add(END_MS_FIELD, range.endMs);
  }
}
