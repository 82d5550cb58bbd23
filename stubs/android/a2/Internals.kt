// Stand-in for a minified library interface that activitybase.CallbackRouter implements (not public under this
// name); none of its members is called.
package a2

interface d_2
