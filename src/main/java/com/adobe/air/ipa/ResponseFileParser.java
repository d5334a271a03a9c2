package com.adobe.air.ipa;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a response file into arguments: separated by white space, "double quotes" keep white
 * space in an argument (a backslash takes the next character as it is), and a line whose first
 * non-blank character is '#' is a comment.
 */
public final class ResponseFileParser {

    private ResponseFileParser() {
    }

    public static String[] parse(BufferedReader reader) throws IOException {
        List<String> args = new ArrayList<String>();
        StringBuilder arg = null;
        boolean quoted = false;
        String line;
        while ((line = reader.readLine()) != null) {
            if (!quoted && line.trim().startsWith("#")) {
                continue;
            }
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '\\' && i + 1 < line.length()) {
                    arg = arg == null ? new StringBuilder() : arg;
                    arg.append(line.charAt(++i));
                } else if (c == '"') {
                    arg = arg == null ? new StringBuilder() : arg;
                    quoted = !quoted;
                } else if (Character.isWhitespace(c) && !quoted) {
                    if (arg != null) {
                        args.add(arg.toString());
                        arg = null;
                    }
                } else {
                    arg = arg == null ? new StringBuilder() : arg;
                    arg.append(c);
                }
            }
            if (quoted) {
                arg.append('\n');
            } else if (arg != null) {
                args.add(arg.toString());
                arg = null;
            }
        }
        if (quoted) {
            throw new IOException("unterminated quote in response file");
        }
        return args.toArray(new String[args.size()]);
    }
}
