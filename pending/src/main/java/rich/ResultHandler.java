package rich;

/**
 * Callback contract with one method for parsed response data and one for error info.
 */
public interface ResultHandler {

    void handleResponse(ResponseData data);

    void handleError(ErrorInfo errorInfo);
}
