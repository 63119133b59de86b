package com.selrolor.bean.ui;

/**
 * Builds a comment: content text plus two Community references, one for the reply target and one
 * for the post, each holding only an id. It has setters only, so nothing is read back through this
 * class.
 */
public class SaveCommentBean {
    private String content;
    /**
     * replyTo stays null unless it is set.
     */
    private Community replyTo;
    private Community post;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyTo(Community replyTo) {
        this.replyTo = replyTo;
    }

    public void setPost(Community post) {
        this.post = post;
    }

    public static class Community {
        private String id;

        public Community(String id) {
            this.id = id;
        }
    }
}
