package cn.lanbefen.polar.net;

import cn.lanbefen.polar.Utils.log.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers override only onSuc, and read response.body() there without a check: onSuc is called
 * for a successful response with a body. A failed call or an error status is logged and goes
 * to onFail, which does nothing more unless a caller that must know (the course list's sync bar)
 * overrides it.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuc(response);
        } else {
            LogUtil.e(call.request().url() + " " + response.code() + " " + response.message());
            onFail();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.e(call.request().url() + " " + t);
        onFail();
    }

    public void onFail() {
    }
}
