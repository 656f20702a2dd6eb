/*
 * start() binds the socket and starts a daemon accept thread. Each accepted connection gets its
 * own daemon worker running serve(), which reads one request, answers it and closes the
 * connection. The file is served only on the path containing this instance's random token, so a
 * client needs both the port and the token. running and serverSocket are shared with stop():
 * clearing the flag and closing the socket makes the blocked accept throw, and the loop then ends.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * A small HTTP server that lets a Cast receiver on the same network fetch one local video: GET or
 * HEAD of /cast/<token>/video on the given port, with byte ranges ("Range: bytes=a-b", "a-", "-n")
 * answered as 206 so the receiver can seek. Any other path is 404. One thread accepts, one thread
 * serves each connection; stop() closes the socket and ends them.
 */
public final class LocalMediaServer {
    static final String TAG = "UVX_CAST";

    public final File file;
    public final int port;
    public final String token;
    ServerSocket serverSocket;
    volatile boolean running;

    public LocalMediaServer(File file, int port) {
        this.file = file;
        this.port = port;
        this.token = UUID.randomUUID().toString().replace("-", "");
    }

    /** Binds the port on every interface and starts serving; throws if the port is taken. */
    public void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        // Set before bind so the port can be bound again while an earlier socket on it lingers in
        // TIME_WAIT.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        serverSocket = socket;
        running = true;
        Thread acceptThread = new Thread(this::acceptLoop, "LocalMediaServer-" + port);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Closing the local server", e);
        }
    }

    void acceptLoop() {
        while (running) {
            try {
                final Socket client = serverSocket.accept();
                Thread worker = new Thread(() -> serve(client), "LocalMediaServer-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // After stop(), the closed socket makes accept throw. With running false, that
                // exit is expected and is not logged.
                if (running) {
                    Log.w(TAG, "Accepting a connection", e);
                }
            }
        }
    }

    void serve(Socket client) {
        try (Socket socket = client) {
            // A client silent for 15 seconds makes a read throw, which ends the worker through the
            // catch below.
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String range = null;
            // Headers are read up to the blank line. The name match ignores case, substring(6)
            // drops "range:", and a repeated Range header overrides the earlier one.
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase(Locale.ROOT).startsWith("range:")) {
                    range = header.substring(6).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "";
            // The method is checked before the path, so a POST to any path gets 405.
            if (!method.equals("GET") && !method.equals("HEAD")) {
                writeHead(out, "405 Method Not Allowed", "text/plain", 0, null);
                return;
            }
            if (!path.equals("/cast/" + token + "/video") || !file.isFile()) {
                writeHead(out, "404 Not Found", "text/plain", 0, null);
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            boolean partial = false;
            // Only single byte ranges are honoured; a multi-range or non-bytes header falls back
            // to the whole file with 200. On a 1000-byte file, "100-199" gives 100..199, "500-"
            // gives 500..999, "-300" gives 700..999, and an end past the file is cut to 999.
            if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String spec = range.substring(6).trim();
                int dash = spec.indexOf('-');
                try {
                    if (dash == 0) {
                        start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                    } else if (dash > 0) {
                        start = Long.parseLong(spec.substring(0, dash));
                        if (dash < spec.length() - 1) {
                            end = Math.min(end, Long.parseLong(spec.substring(dash + 1)));
                        }
                    }
                    partial = true;
                } catch (NumberFormatException e) {
                    partial = false;
                }
                // Refused with 416: on a 1000-byte file, "1000-" and "-0" both give start 1000. On
                // an empty file, every parsed range is refused.
                if (partial && (start >= length || start > end)) {
                    writeHead(out, "416 Range Not Satisfiable", "text/plain", 0, "bytes */" + length);
                    return;
                }
            }
            // With no range, this is the file length. An empty file gives 0 and a 200 with no
            // body.
            long count = end - start + 1;
            String type = URLConnection.guessContentTypeFromName(file.getName());
            writeHead(out, partial ? "206 Partial Content" : "200 OK", type != null ? type : "application/octet-stream",
                    Math.max(0, count), partial ? "bytes " + start + "-" + end + "/" + length : null);
            if (method.equals("GET") && count > 0) {
                try (RandomAccessFile source = new RandomAccessFile(file, "r")) {
                    source.seek(start);
                    byte[] buffer = new byte[64 * 1024];
                    while (count > 0) {
                        // Each read takes at most 64 KiB and never more than what is left of the
                        // range. A file that shrinks mid-transfer ends the loop early at end of
                        // stream.
                        int read = source.read(buffer, 0, (int) Math.min(buffer.length, count));
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        count -= read;
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "Serving a request", e);
        }
    }

    /**
     * Every reply advertises byte ranges and closes the connection. The head is written as ASCII
     * and flushed at once, before any body.
     */
    static void writeHead(OutputStream out, String status, String type, long length, String contentRange) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Content-Length: ").append(length).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    /** One CRLF- or LF-ended line of the request head, or null at the end of the stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        // A blank line returns "", which ends the header loop. null comes only when the stream
        // ends before any byte, and a final unterminated line is still returned. CR bytes are
        // dropped anywhere in the line.
        return c == -1 && line.size() == 0 ? null : line.toString("US-ASCII");
    }
}
