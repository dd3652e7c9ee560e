/*
 * Request body for the device sync, identifying only the school by id.
 */
package cn.lanbefen.polar.net.bean.req;

public class ReqVisitDevice {
    public int schoolId;
}
