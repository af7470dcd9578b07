/*
 * Adds the two callbacks through which a presenter delivers raw response text.
 */
package cn.melvirio.aframework.view;

/**
 * A screen that takes a presenter's raw response or error.
 */
public interface DataView extends BaseView {

    void onSuccessResponse(String response);

    void onErrorResponse(String error);
}
