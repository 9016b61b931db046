package com.taldabex.baselib.http.request;

/**
 * POST: the params go into an application/x-www-form-urlencoded body.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String path) {
        super(path);
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
