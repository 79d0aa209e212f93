// Stands in for kotlin.jvm.functions.Function1 under the name the files give it.
package unnamed

interface KeySelector : (Any?) -> Any?
