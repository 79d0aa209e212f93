package unnamed;

// The app's request-header interceptor; its holder is also ViewTreeViewModelStoreOwner's (findStoreOwner).
public class InterceptorHolder extends StoreOwners {
    public static final RequestInterceptor REQUEST = new RequestInterceptor();
}
