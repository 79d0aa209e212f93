package unnamed;

// The app's request-header interceptor; R8 merged its holder with ViewTreeViewModelStoreOwner (findStoreOwner).
public class InterceptorHolder extends StoreOwners {
    public static final RequestInterceptor REQUEST = new RequestInterceptor();
}
