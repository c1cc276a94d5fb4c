package kd.bos.mservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

import kd.bos.threads.HostThreadPool;

/**
 * Stand-in for the host's service call: "offer.OfferBaseServiceImpl isInvalid 101" creates the
 * service under kd.tsc.tso.mservice.service, passes each further argument as the method's
 * parameter (a String as it is, any other type parsed from JSON), waits for background work and
 * prints the answer: text as it is, anything else as JSON.
 */
public class ServiceRunner {

    public static void main(String[] args) throws Exception {
        Class<?> type = Class.forName("kd.tsc.tso.mservice.service." + args[0]);
        Method method = Arrays.stream(type.getMethods())
                .filter(m -> m.getName().equals(args[1]) && m.getParameterCount() == args.length - 2)
                .findFirst().orElseThrow(() -> new NoSuchMethodException(args[1]));
        Type[] parameterTypes = method.getGenericParameterTypes();
        Object[] parameters = new Object[parameterTypes.length];
        for (int i = 0; i < parameters.length; i++) {
            String argument = args[i + 2];
            parameters[i] = parameterTypes[i] == String.class ? argument : JSON.parseObject(argument, parameterTypes[i]);
        }
        Object answer = method.invoke(type.getDeclaredConstructor().newInstance(), parameters);
        HostThreadPool.awaitAll();
        System.out.println(answer instanceof String ? answer : JSON.toJSONString(answer, SerializerFeature.WriteNonStringKeyAsString));
    }
}
