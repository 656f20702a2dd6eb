/*
 * Signals a data error as an IOException that also carries a malformed-content flag and an int
 * dataType. Each static factory sets the flag to true and picks dataType 1, 4 or 8 according to
 * the cause, and getMessage appends both values to the message.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * Unexpected runtime errors and malformed containers share dataType 1; IO failures get 4 and
     * malformed manifests 8.
     */
    public static MalformedDataException createForUnexpected(RuntimeException runtimeException, String message) {
        boolean malformed = true;
        return new MalformedDataException(message, runtimeException, malformed, 1);
    }

    public static MalformedDataException createForIOException(String message, Exception ioException) {
        boolean malformed = true;
        return new MalformedDataException(message, ioException, malformed, 4);
    }

    public static MalformedDataException createForMalformedManifest(String message) {
        boolean malformed = true;
        return new MalformedDataException(message, null, malformed, 8);
    }

    public static MalformedDataException createForMalformedContainer(String message) {
        boolean malformed = true;
        return new MalformedDataException(message, null, malformed, 1);
    }

    @Override
    public String getMessage() {
        // A message such as "bad header" becomes "bad header {contentIsMalformed=true,
        // dataType=1}"; a null message yields only the braced part.
        String message = super.getMessage();
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            message = message.concat(" ");
        } else {
            message = "";
        }
        sb = sb.append(message);
        sb = sb.append("{contentIsMalformed=");
        sb = sb.append(this.contentIsMalformed);
        sb = sb.append(", dataType=");
        sb = sb.append(this.dataType);
        sb = sb.append("}");
        return sb.toString();
    }
}
