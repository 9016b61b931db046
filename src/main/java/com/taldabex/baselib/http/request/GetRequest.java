package com.taldabex.baselib.http.request;

/**
 * GET: the params go into the URL's query.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String path) {
        super(path);
    }

    @Override
    protected boolean isPost() {
        return false;
    }
}
