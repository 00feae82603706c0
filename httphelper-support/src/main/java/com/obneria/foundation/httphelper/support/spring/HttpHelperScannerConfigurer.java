/*
 * Spring registry post-processor that, once bean definitions can be registered, builds an
 * HttpHelperScanner from its own properties and scans the configured base packages.
 * afterPropertiesSet requires basePackage, and invokerConfig too unless configCenter is on.
 * postProcessBeanFactory does nothing.
 */
package com.obneria.foundation.httphelper.support.spring;

import java.lang.annotation.Annotation;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.BeanNameGenerator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public class HttpHelperScannerConfigurer implements BeanDefinitionRegistryPostProcessor, InitializingBean,
    ApplicationContextAware, BeanNameAware {
  /**
   * One or more packages split on commas, semicolons, spaces, tabs or newlines, e.g. "a.b, c.d"
   * scans a.b and c.d.
   */
  private String basePackage;

  private Class<? extends Annotation> annotationClass;

  private ApplicationContext applicationContext;

  private boolean configCenter = false;
  private String beanName;

  private Resource invokerConfig;

  /**
   * A null value makes the scanner fall back to Spring's annotation-based default name generator.
   */
  private BeanNameGenerator nameGenerator;

  public void setBeanName(String name) {
    this.beanName = name;
  }

  @Override
  public void afterPropertiesSet() throws Exception {
    Assert.notNull(basePackage, "Base Package can not be null");
    if (!this.configCenter) {
      Assert.notNull(invokerConfig, "invokerConfig cannot be null");
    }
  }

  @Override
  public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
    HttpHelperScanner scanner = new HttpHelperScanner(registry);
    // This parses the YAML right away; the setters run before filterInterface and doScan, which
    // read annotationClass, configCenter and configMap.
    scanner.setInvokerConfig(this.invokerConfig);
    scanner.setAnnotationClass(this.annotationClass);
    // Passing the context as resource loader makes the scan use its class loader and resource
    // resolution.
    scanner.setResourceLoader(this.applicationContext);
    scanner.setConfigCenter(this.configCenter);
    scanner.setBeanNameGenerator(this.nameGenerator);

    // The include and exclude filters must be added before doScan, or the scan would run without
    // them.
    scanner.filterInterface();
    scanner.doScan(StringUtils.tokenizeToStringArray(this.basePackage, ",; \t\n"));
  }

  @Override
  public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {}

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    this.applicationContext = applicationContext;
  }

  public String getBasePackage() {
    return basePackage;
  }

  public void setBasePackage(String basePackage) {
    this.basePackage = basePackage;
  }

  public Class<? extends Annotation> getAnnotationClass() {
    return annotationClass;
  }

  public void setAnnotationClass(Class<? extends Annotation> annotationClass) {
    this.annotationClass = annotationClass;
  }

  public ApplicationContext getApplicationContext() {
    return applicationContext;
  }

  public String getBeanName() {
    return beanName;
  }

  public Resource getInvokerConfig() {
    return invokerConfig;
  }

  public void setInvokerConfig(Resource invokerConfig) {
    this.invokerConfig = invokerConfig;
  }

  public BeanNameGenerator getNameGenerator() {
    return nameGenerator;
  }

  public void setNameGenerator(BeanNameGenerator nameGenerator) {
    this.nameGenerator = nameGenerator;
  }

  public boolean isConfigCenter() {
    return configCenter;
  }

  public void setConfigCenter(boolean configCenter) {
    this.configCenter = configCenter;
  }
}
