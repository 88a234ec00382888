/*
 * A BaseRequest built from an ErrorDetail, passed straight to the superclass.
 */
package rich;

public class RequestWrapper extends BaseRequest
{
    public RequestWrapper(ErrorDetail paramErrorDetail)
    {
        super(paramErrorDetail);
    }
}
