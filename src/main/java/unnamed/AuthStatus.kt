/*
 * Login states; checkAuthStatus maps backend text like APPROVED onto these names.
 */
package unnamed

enum class AuthStatus { Approved, Expired, Pending }
