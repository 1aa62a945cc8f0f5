package io.realm.kotlin.mongodb;

public final class R {

    private R() {
    }

    public static final class string {
        public static int androidx_startup = 2131623965;

        private string() {
        }
    }
}
