// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the share/sign-in services can't be had): asking for
// the user's profile hands over the phone's signed-in account (PlatformDb.signedInUnionid) through onComplete
// and keeps it authorized (PlatformDb), and reports onError while none is signed in.
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isAuthorized();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** The signed-in account's profile through onComplete; onError while none is signed in. */
    public void showUser(String account) {
        if (PlatformDb.signedInUnionid != null) {
            db.authorize();
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, new java.util.HashMap<String, Object>());
            }
        } else if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(getName() + " sign-in is not available"));
        }
    }

    /** Drops the kept authorization: the next sign-in asks for the profile again. */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** The content of one share, as OnekeyShare hands it to ShareContentCustomizeCallback. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imagePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Not kept: nothing is sent, and nothing reads it back. */
        public void setTitleUrl(String titleUrl) {
        }

        /** Not kept: nothing is sent, and nothing reads it back. */
        public void setImageUrl(String imageUrl) {
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
