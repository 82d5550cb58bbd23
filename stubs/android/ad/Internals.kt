// Stand-in for a minified Remote Config internal that activitybase.CallbackRouter names (not public under this name):
// an activated config container, of which only the A/B-testing experiments are read.
package ad

import org.json.JSONArray

class e_2(@JvmField val d: JSONArray)
