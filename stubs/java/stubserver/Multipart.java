/* Stand-in backend (see StubServer): reads a multipart/form-data body into text fields and one file. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class Multipart {
    static void parse(byte[] body, String boundary, StubServer.Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] value = Arrays.copyOfRange(part.getBytes(StandardCharsets.ISO_8859_1), split + 4, part.length() - 2);
            if (head.contains("filename=\"")) {
                into.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                into.file = value;
            } else {
                into.fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
