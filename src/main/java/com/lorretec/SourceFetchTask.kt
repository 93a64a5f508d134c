/*
 * Handles one HTTP request made for a source search, in one of two modes held in kind. The public
 * constructor taking SearchManager first sets kind 1, and the one taking SourceBean first sets
 * kind 0. parseResponse turns the body into a string, which reaches onResponse as the HttpResult
 * data. In kind 0, a type 0 source has its body read as XML with XStream into an AbsXml and passed
 * to onSearchResult; other source types, and every kind 1 response, go to parseSearchResult as raw
 * text. Errors are only logged.
 */
package com.lorretec

import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.SourceBean
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import com.thoughtworks.xstream.security.NoTypePermission
import com.thoughtworks.xstream.security.NullPermission
import com.thoughtworks.xstream.security.PrimitiveTypePermission
import okhttp3.Response

class SourceFetchTask : AppUtils {

    /**
     * Always 0 or 1; every override branches on it.
     */
    val kind: Int
    val sourceBean: SourceBean
    val owner: SearchManager
    val keyword: String?

    private constructor(
        kind: Int,
        sourceBean: SourceBean,
        owner: SearchManager,
        keyword: String?
    ) : super() {
        this.kind = kind
        this.sourceBean = sourceBean
        this.owner = owner
        this.keyword = keyword
    }

    /**
     * Argument order alone tells this constructor (kind 1) apart from the next one (kind 0).
     */
    constructor(owner: SearchManager, sourceBean: SourceBean, keyword: String?) : this(
        1,
        sourceBean,
        owner,
        keyword
    )

    constructor(sourceBean: SourceBean, owner: SearchManager, keyword: String?) : this(
        0,
        sourceBean,
        owner,
        keyword
    )

    override fun parseResponse(response: Response): Any? =
        when (kind) {
            0 -> readBody(response)
            else -> readBody(response)
        }

    override fun onResponse(response: HttpResult?) {
        when (kind) {
            0 -> {
                // Only type 0 sources are parsed as XML here; other types are handed on unparsed.
                if (sourceBean.type == 0) {
                    var xml = response?.data as String?
                    try {
                        val xstream = XStream(DomDriver())
                        // Permissions start from no allowed types, then admit null, primitives,
                        // String, any Collection and all classes in AbsXml's package and its
                        // subpackages.
                        xstream.addPermission(NoTypePermission.NONE)
                        xstream.addPermission(NullPermission.NULL)
                        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES)
                        xstream.allowTypes(arrayOf<Class<*>>(String::class.java))
                        xstream.allowTypeHierarchy(Collection::class.java)
                        xstream.allowTypesByWildcard(arrayOf(AbsXml::class.java.`package`!!.name + ".**"))
                        // Annotations on AbsXml and the classes it reaches define the element
                        // mapping, and unknown elements are skipped rather than failing.
                        xstream.autodetectAnnotations(true)
                        xstream.processAnnotations(AbsXml::class.java)
                        xstream.ignoreUnknownElements()
                        // Each empty year or state element is rewritten before parsing, e.g.
                        // "<year></year>" becomes "<year>0</year>"; a null body skips both
                        // rewrites.
                        xml = if (xml != null && xml.contains("<year></year>", false)) {
                            xml.replace(
                                "<year></year>",
                                "<year>0</year>"
                            )
                        } else xml
                        xml = if (xml != null && xml.contains("<state></state>", false)) {
                            xml.replace(
                                "<state></state>",
                                "<state>0</state>"
                            )
                        } else xml
                        // A root that does not map to AbsXml fails the cast, which the catch below
                        // handles like any other parse error.
                        val xmlObj = xstream.fromXML(xml) as AbsXml
                        owner.onSearchResult(xmlObj, sourceBean.key, keyword)
                    } catch (th: Exception) {
                        // A malformed body still counts this source as searched, with no videos.
                        owner.onSearchResult(AbsXml(), sourceBean.key, keyword)
                    }
                } else {
                    owner.parseSearchResult(sourceBean, response?.data as String?, keyword)
                }
            }
            else -> {
                // A null response gives null text, passed on unchanged.
                val str = if (response != null) response.data as String? else null
                owner.parseSearchResult(sourceBean, str, keyword)
            }
        }
    }

    /**
     * Only the throwable is logged; this method sends nothing to the SearchManager.
     */
    override fun onError(response: HttpResult?) {
        when (kind) {
            // Throws NullPointerException when no HttpResult is given.
            0 -> AppUtils2.logError(response!!.throwable)
            else -> AppUtils2.logError(response!!.throwable)
        }
    }

    /**
     * string() consumes the body, so this can run once per response; a missing body throws
     * NullPointerException at the !! call.
     */
    fun readBody(response: Response): String =
        when (kind) {
            0 -> {
                val body = response.body
                body!!.string()
            }
            else -> {
                val body = response.body
                body!!.string()
            }
        }

}
