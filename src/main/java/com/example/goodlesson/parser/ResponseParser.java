/*
 * Parses an HTTP response for RxHttp by first deserializing the body into a ResponseResult
 * envelope whose type argument is the requested type, then turning its data into that type. A
 * value is returned only when the code is 200 and the data is not null. Every other outcome
 * becomes a ParseException that carries the code, the message and the raw response.
 */
package com.example.goodlesson.parser;

import com.example.goodlesson.utils.CheckUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

@Parser(name = "Response")
public class ResponseParser<T> extends AbstractParser<T> {

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(@NotNull Response response) throws IOException {
        // Builds the type ResponseResult<mType> so that convert deserializes the whole envelope in
        // one step.
        final Type type = ParameterizedTypeImpl.get(ResponseResult.class, mType);
        ResponseResult<T> result = convert(response, type);
        int code = result.getCode();

        T data = null;

        if (code == 200) {
            // String targets take the data unchanged, with no second Gson pass.
            if (mType == String.class) {
                data = (T) (result.getData());
            } else if (mType instanceof ParameterizedType && ((ParameterizedType) mType).getRawType() == List.class) {
                // An empty list payload is replaced with "[]", so it parses to an empty list and
                // passes the non-null check below instead of throwing.
                data = GsonUtil.getObject(CheckUtils.isEmpty(result.getData())?"[]":result.getData(), mType);
            } else {
                data = GsonUtil.getObject(result.getData(), mType);
            }
        }

        // For example, code 200 with null object data throws, and so does code 500 with valid
        // data.
        if (code == 200 && data != null) {
            return data;
        } else {
            throw new ParseException(String.valueOf(result.getCode()), result.getMessage(), response);
        }

    }
}
