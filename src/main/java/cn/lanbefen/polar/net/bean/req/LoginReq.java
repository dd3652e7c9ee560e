/*
 * Login request body with the account's username and password as public fields.
 */
package cn.lanbefen.polar.net.bean.req;

public class LoginReq {
    public String username;
    public String password;
}
