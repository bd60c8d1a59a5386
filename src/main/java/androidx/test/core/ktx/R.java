package androidx.test.core.ktx;

public final class R {

    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131298582;

        private id() {
        }
    }

    public static final class style {
        public static final int WhiteBackgroundDialogTheme = 2131952184;
        public static final int WhiteBackgroundTheme = 2131952185;

        private style() {
        }
    }

    private R() {
    }
}
