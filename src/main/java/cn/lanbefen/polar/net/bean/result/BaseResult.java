package cn.lanbefen.polar.net.bean.result;

/**
 * Every server response: errno 0 means success, otherwise errmsg says why.
 */
public class BaseResult {
    public int errno;
    public String errmsg;
}
