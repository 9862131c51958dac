// Stand-in for a Play Games saved game (snapshot): its name and contents.
package com.google.android.gms.games.z;

import java.io.IOException;

public class a_2 {
    private final String name;
    private final Contents contents;

    public a_2(String name, byte[] data) {
        this.name = name;
        this.contents = new Contents(data);
    }

    public String name() {
        return name;
    }

    public Contents i0() {
        return contents;
    }

    public static class Contents {
        private byte[] data;

        Contents(byte[] data) {
            this.data = data.clone();
        }

        /** Reads the whole contents. */
        public byte[] k0() throws IOException {
            return data.clone();
        }

        /** Replaces the contents. */
        public boolean a(byte[] bytes) {
            data = bytes.clone();
            return true;
        }
    }
}
