/*
 * Carries one HTTP request's details between the cache layer and HttpCallbackInterface, with new*
 * fields for a replacement URL and header and a result code that the callback can set.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

public class WBHttpCallbackInfo {

    int mCachetype;
    public String mRequestKey;
    public String mRequestUrl;
    public String mNewRequestUrl;
    public String mRequestHeader;
    public String mNewRequestHeader;
    public String mResponseHeader;
    public int mResult;


    String getRequestUrl(){
        return mRequestUrl;
    }

    /**
     * Kept apart from mRequestUrl, so the original URL stays readable after a replacement is set.
     */
    void setNewRequestUrl(String newRequestUrl){
        mNewRequestUrl = newRequestUrl;
    }

    String getRequestKey(){
        return mRequestKey;
    }

    String getRequestHeader(){
        return mRequestHeader;
    }

    void setNewRequetsHeader(String newRequestHeader){
        mNewRequestHeader = newRequestHeader;
    }

    String getResponseString(){
        return  mResponseHeader;
    }

    int getCacheType(){
        return mCachetype;
    }

    public void setResult(int result){
        mResult = result;
    }

    public int getResult(){
        return mResult;
    }

}
